// Stand-in for libGDX's swing-out Interpolation (com.badlogic.gdx.math.x).
package com.badlogic.gdx.math;

public class x extends d {
    private final float scale;

    public x(float scale) {
        this.scale = scale;
    }

    @Override
    public float apply(float a) {
        a--;
        return a * a * ((scale + 1) * a + scale) + 1;
    }
}
