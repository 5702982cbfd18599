// Stand-in for libGDX's scene2d Event: fired at a target actor, then bubbles up its parents.
package com.badlogic.gdx.f.a;

public class Event {
    public j stage;
    public b_2 target, listenerActor;
    public boolean handled;
}
