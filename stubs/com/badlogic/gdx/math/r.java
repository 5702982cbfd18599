// Stand-in for libGDX's elastic Interpolation (com.badlogic.gdx.math.r): overshoots and settles at 1.
package com.badlogic.gdx.math;

public class r extends d {
    private final float value, scale;
    private final int power;

    public r(float value, int power, float scale) {
        this.value = value;
        this.power = power;
        this.scale = scale;
    }

    @Override
    public float apply(float a) {
        return 1 - (float) (Math.pow(2, -power * a) * Math.cos(a * value * Math.PI) * scale) * (1 - a);
    }
}
