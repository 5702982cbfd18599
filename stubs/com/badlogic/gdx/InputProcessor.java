// Stand-in for libGDX's InputProcessor: screen pixels, y down; Stage implements it.
package com.badlogic.gdx;

/**
 * Lacks keyUp, keyTyped, mouseMoved, scrolled.
 */
public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);
}
