// Stand-in for libGDX's Interpolation (com.badlogic.gdx.math.d): linear unless a subclass bends it.
package com.badlogic.gdx.math;

public class d {
    public static d a = new d();
    public static d c = new d();

    public float apply(float a) {
        return a;
    }
}
