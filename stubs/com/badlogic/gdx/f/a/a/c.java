// Stand-in for libGDX's DelayAction (com.badlogic.gdx.f.a.a.c): waits, then runs its action if any.
package com.badlogic.gdx.f.a.a;

public class c extends com.badlogic.gdx.f.a.a_2 {
    public float duration, time;
    public com.badlogic.gdx.f.a.a_2 action;

    @Override
    public void a(com.badlogic.gdx.f.a.b_2 actor) {
        if (action != null) action.a(actor);
        super.a(actor);
    }

    @Override
    public boolean act(float delta) {
        if (time < duration) {
            time += delta;
            if (time < duration) return false;
            delta = time - duration;
        }
        return action == null || action.act(delta);
    }

    @Override
    public void restart() {
        time = 0;
        if (action != null) action.restart();
    }
}
