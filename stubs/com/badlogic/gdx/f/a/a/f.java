// Stand-in for libGDX's ParallelAction (com.badlogic.gdx.f.a.a.f): its actions run together.
package com.badlogic.gdx.f.a.a;

import java.util.ArrayList;
import java.util.List;

public class f extends com.badlogic.gdx.f.a.a_2 {
    final List<com.badlogic.gdx.f.a.a_2> actions = new ArrayList<com.badlogic.gdx.f.a.a_2>();
    private boolean complete;

    /** addAction */
    public void a(com.badlogic.gdx.f.a.a_2 action) {
        actions.add(action);
        if (actor != null) action.a(actor);
    }

    @Override
    public void a(com.badlogic.gdx.f.a.b_2 actor) {
        for (com.badlogic.gdx.f.a.a_2 action : actions) action.a(actor);
        super.a(actor);
    }

    @Override
    public boolean act(float delta) {
        if (complete) return true;
        complete = true;
        for (int i = 0; i < actions.size() && actor != null; i++) {
            com.badlogic.gdx.f.a.a_2 action = actions.get(i);
            if (action.actor != null && !action.act(delta)) complete = false;
        }
        return actor == null || complete;
    }

    @Override
    public void restart() {
        complete = false;
        for (com.badlogic.gdx.f.a.a_2 action : actions) action.restart();
    }
}
