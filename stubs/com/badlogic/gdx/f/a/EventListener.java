// Stand-in for libGDX's scene2d EventListener.
package com.badlogic.gdx.f.a;

public interface EventListener {
    boolean handle(Event event);
}
