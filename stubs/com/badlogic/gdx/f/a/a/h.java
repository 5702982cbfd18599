// Stand-in for libGDX's RemoveActorAction (com.badlogic.gdx.f.a.a.h): removes its target once.
package com.badlogic.gdx.f.a.a;

public class h extends com.badlogic.gdx.f.a.a_2 {
    private boolean removed;

    @Override
    public boolean act(float delta) {
        if (!removed) {
            removed = true;
            target.i();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }
}
