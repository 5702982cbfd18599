// Stand-in for libGDX's bounce-out Interpolation (com.badlogic.gdx.math.w).
package com.badlogic.gdx.math;

public class w extends d {
    private final int bounces;

    public w(int bounces) {
        this.bounces = bounces;
    }

    @Override
    public float apply(float a) {
        // A cosine curve, unlike libGDX's parabolic bounces; it still gives 0 at 0 and 1 at 1.
        return 1 - Math.abs((float) Math.cos(a * Math.PI * (bounces - 0.5f))) * (1 - a) * (1 - a);
    }
}
