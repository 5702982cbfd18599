// Stand-in for libGDX's InputEvent (com.badlogic.gdx.f.a.f): a touch at stage coordinates or a key.
package com.badlogic.gdx.f.a;

public class f extends Event {
    public enum Type { touchDown, touchUp, touchDragged, keyDown }

    public Type type;
    public float stageX, stageY;
    public int pointer, button, keyCode;
}
