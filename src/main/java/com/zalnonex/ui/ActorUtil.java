/*
 * Keeps one action per actor in a weak map, so registering an actor does not keep it alive, and a
 * second runOnShow for the same actor replaces the first action. shown looks the action up under
 * the class lock but runs it after the lock is released.
 */
package com.zalnonex.ui;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Actions to run each time an actor is shown as the game's screen.
 */
public final class ActorUtil {
    private static final Map<com.badlogic.gdx.f.a.b_2, Runnable> onShow = new WeakHashMap<com.badlogic.gdx.f.a.b_2, Runnable>();

    private ActorUtil() {
    }

    public static synchronized void runOnShow(com.badlogic.gdx.f.a.b_2 actor, Runnable action) {
        onShow.put(actor, action);
    }

    /**
     * Called when actor becomes the screen.
     */
    public static void shown(com.badlogic.gdx.f.a.b_2 actor) {
        Runnable action;
        synchronized (ActorUtil.class) {
            action = onShow.get(actor);
        }
        // An actor with no registered action is ignored.
        if (action != null) {
            action.run();
        }
    }
}
