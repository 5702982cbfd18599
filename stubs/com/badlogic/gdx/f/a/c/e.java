// Stand-in for libGDX's ChangeListener (com.badlogic.gdx.f.a.c.e): a() is changed(), called for
// each ChangeEvent reaching the actor it is added to (a Button fires one on a completed tap).
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.Event;
import com.badlogic.gdx.f.a.EventListener;

public abstract class e implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (!(event instanceof ChangeEvent)) return false;
        // libGDX's changed gets the event and the target actor; a() here gets neither.
        a();
        return false;
    }

    public abstract void a();

    public static class ChangeEvent extends Event {
    }
}
