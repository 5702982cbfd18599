// Stand-in for libGDX's Action (com.badlogic.gdx.f.a.a_2): act(delta) runs in the actor's act and
// returns true when done; a(actor) is setActor (the target is the first actor set).
package com.badlogic.gdx.f.a;

public abstract class a_2 {
    public b_2 actor, target;

    /**
     * Clearing the actor frees no pool here; in libGDX, a pooled action goes back to its pool at
     * that point.
     */
    public void a(b_2 actor) {
        this.actor = actor;
        if (target == null) target = actor;
    }

    public abstract boolean act(float delta);

    /** Makes the action run again from its start (used by repeats). */
    public void restart() {
    }
}
