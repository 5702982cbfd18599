// Stand-in for libGDX's TemporalAction: runs over a duration, with an optional interpolation.
package com.badlogic.gdx.f.a.a;

public abstract class TemporalAction extends com.badlogic.gdx.f.a.a_2 {
    public float duration, time;
    public com.badlogic.gdx.math.d interpolation;
    private boolean began, complete;

    @Override
    public boolean act(float delta) {
        if (complete) return true;
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.apply(percent);
        // No reverse flag is applied and no end() hook runs after the last update, unlike libGDX's
        // TemporalAction.
        update(percent);
        return complete;
    }

    protected void begin() {
    }

    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }
}
