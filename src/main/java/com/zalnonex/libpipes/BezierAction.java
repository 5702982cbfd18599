/*
 * Each frame adds delta to the elapsed time, turns it into a fraction t from 0 to 1 and passes the
 * curve point for t to target, reporting done once DURATION is reached.
 */
package com.zalnonex.libpipes;

/**
 * Moves its actor's centre along a quadratic curve from p0 to p2, pulled toward p1, in a fixed
 * time per path tile.
 */
final class BezierAction extends com.badlogic.gdx.f.a.a_2 {
    static final float DURATION = 0.25f;

    private final Position p0;
    private final Position p1;
    private final Position p2;
    private float time;

    BezierAction(Position p0, Position p1, Position p2) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public final boolean act(float delta) {
        // Clamping makes the last frame land exactly on p2: with DURATION 0.25 and frames of 0.1,
        // time goes 0.1, 0.2, 0.25, so t is 0.4, 0.8, 1.0 and act returns true on the third frame.
        time = Math.min(DURATION, time + delta);
        float t = time / DURATION;
        float u = 1 - t;
        // At t = 0.5 the weights are 0.25, 0.5 and 0.25, so the point lies halfway between p1 and
        // the midpoint of p0 and p2; Position coordinates are boxed, so a null one throws here.
        float x = u * u * p0.x + 2 * u * t * p1.x + t * t * p2.x;
        float y = u * u * p0.y + 2 * u * t * p1.y + t * t * p2.y;
        target.a(x, y, 1);
        return time >= DURATION;
    }
}
