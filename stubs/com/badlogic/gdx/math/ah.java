// Stand-in for libGDX's Rectangle (com.badlogic.gdx.math.ah): x a, y b, width c, height d.
package com.badlogic.gdx.math;

public class ah {
    public float a, b, c, d;

    public ah(float x, float y, float width, float height) {
        a = x;
        b = y;
        c = width;
        d = height;
    }

    public ah(ah o) {
        this(o.a, o.b, o.c, o.d);
    }
}
