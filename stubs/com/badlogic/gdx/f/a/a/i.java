// Stand-in for libGDX's RepeatAction (com.badlogic.gdx.f.a.a.i) as made by forever: restarts its
// action each time it ends.
package com.badlogic.gdx.f.a.a;

public class i extends com.badlogic.gdx.f.a.a_2 {
    public com.badlogic.gdx.f.a.a_2 action;

    @Override
    public void a(com.badlogic.gdx.f.a.b_2 actor) {
        if (action != null) action.a(actor);
        super.a(actor);
    }

    @Override
    public boolean act(float delta) {
        if (action.act(delta) && actor != null) action.restart();
        // This always returns false because there is no repeat count or finish() here, unlike
        // libGDX's RepeatAction.
        return false;
    }

    @Override
    public void restart() {
        action.restart();
    }
}
