/*
 * register attaches a new handler holding the Runnable to the actor, and keyDown runs that
 * Runnable when the BACK key arrives.
 */
package com.zalnonex.common;

/**
 * Back-key action of a screen or popup: it runs when the back key reaches the actor, that is while
 * the actor has the stage's keyboard focus (the screen shown, or the popup shown over it).
 */
public final class BackKeyHandler extends com.badlogic.gdx.f.a.h {
    private final Runnable action;

    private BackKeyHandler(Runnable action) {
        this.action = action;
    }

    public static void register(com.badlogic.gdx.f.a.b_2 actor, Runnable action) {
        actor.a(new BackKeyHandler(action));
    }

    @Override
    public boolean keyDown(com.badlogic.gdx.f.a.f event, int keycode) {
        // Any other key returns false with nothing run; BACK runs the action and then returns
        // true.
        if (keycode != com.badlogic.gdx.Input.Keys.BACK) {
            return false;
        }
        action.run();
        return true;
    }
}
