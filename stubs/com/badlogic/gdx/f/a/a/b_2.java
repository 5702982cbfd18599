// Stand-in for libGDX's AlphaAction (com.badlogic.gdx.f.a.a.b_2): fades the target's colour alpha.
package com.badlogic.gdx.f.a.a;

public class b_2 extends TemporalAction {
    public float end;
    private float start;

    @Override
    protected void begin() {
        start = target.H.L;
    }

    @Override
    protected void update(float percent) {
        target.H.L = start + (end - start) * percent;
    }
}
