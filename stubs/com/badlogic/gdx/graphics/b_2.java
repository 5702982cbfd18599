// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.b_2): r I, g J, b K, a L.
package com.badlogic.gdx.graphics;

public class b_2 {
    public static final b_2 a = new b_2(0, 0, 0, 0);
    public static final b_2 b = new b_2(1, 1, 1, 1);
    public static final b_2 c = new b_2(0, 0, 0, 1);

    public float I, J, K, L;

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        // No clamping happens here; libGDX's Color clamps each component to 0..1.
        I = r;
        J = g;
        K = b;
        L = a;
    }

    public b_2(b_2 o) {
        this(o.I, o.J, o.K, o.L);
    }
}
