// Stand-in for libGDX's Stage (com.badlogic.gdx.f.a.j): root group d, viewport b (world 720 x 1280,
// stretched over the game view). Touches go to the topmost visible, touchable actor and bubble up;
// keys go to the keyboard focus b(actor), else the root. Drawing does nothing visible.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class j implements InputProcessor {
    public e d = new e();
    public Viewport b = new Viewport(720, 1280);
    private b_2 keyboardFocus;
    private final List<Object[]> touchFocus = new ArrayList<Object[]>();
    private final com.badlogic.gdx.graphics.g2d.z batch = new com.badlogic.gdx.graphics.g2d.z();

    public j() {
        d.setStage(this);
    }

    /** addActor */
    public void a(b_2 actor) {
        d.c(actor);
    }

    /** setKeyboardFocus */
    public boolean b(b_2 actor) {
        // Always succeeds; libGDX's setKeyboardFocus fires focus events that a listener can
        // cancel, and then returns false.
        keyboardFocus = actor;
        return true;
    }

    void unfocus(b_2 removed) {
        // Only keyboard focus is cleared; libGDX's unfocus also cancels the removed actor's touch
        // and scroll focus, while here its entries stay in touchFocus.
        for (b_2 a = keyboardFocus; a != null; a = a.parent) {
            if (a == removed) keyboardFocus = null;
        }
    }

    public void act(float delta) {
        d.a(delta);
    }

    /** Lays out and walks the visible actors; nothing is drawn. */
    public void draw() {
        batch.b();
        d.a(batch, 1);
        batch.c();
    }

    /** The topmost actor at stage coordinates, or null. */
    public b_2 hit(float x, float y, boolean touchable) {
        return d.hit(x, y, touchable);
    }

    /** Game view pixels (y down) to stage coordinates. */
    public float[] screenToStage(int screenX, int screenY) {
        float width = com.badlogic.gdx.h.b.getWidth(), height = com.badlogic.gdx.h.b.getHeight();
        if (width <= 0 || height <= 0) {
            width = b.b;
            height = b.c;
        }
        return new float[] {screenX * b.b / width, (height - screenY) * b.c / height};
    }

    void addTouchFocus(h listener, b_2 listenerActor, b_2 target, int pointer) {
        touchFocus.add(new Object[] {listener, listenerActor, target, pointer});
    }

    private f event(f.Type type, int screenX, int screenY, int pointer, int button) {
        float[] p = screenToStage(screenX, screenY);
        f event = new f();
        event.stage = this;
        event.type = type;
        event.stageX = p[0];
        event.stageY = p[1];
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        f event = event(f.Type.touchDown, screenX, screenY, pointer, button);
        b_2 target = hit(event.stageX, event.stageY, true);
        if (target == null) {
            if (d.v != l.a) return false;
            target = d;
        }
        target.fire(event);
        return event.handled;
    }

    private boolean toFocus(f event, boolean release) {
        for (Object[] focus : new ArrayList<Object[]>(touchFocus)) {
            // Only the pointer is matched; libGDX's touchUp also requires the same button as the
            // touch down.
            if ((Integer) focus[3] != event.pointer || !touchFocus.contains(focus)) continue;
            if (release) touchFocus.remove(focus);
            event.listenerActor = (b_2) focus[1];
            event.target = (b_2) focus[2];
            if (((h) focus[0]).handle(event)) event.handled = true;
        }
        return event.handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocus(event(f.Type.touchDragged, screenX, screenY, pointer, 0), false);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocus(event(f.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    @Override
    public boolean keyDown(int keycode) {
        f event = new f();
        event.stage = this;
        event.type = f.Type.keyDown;
        event.keyCode = keycode;
        (keyboardFocus != null ? keyboardFocus : d).fire(event);
        return event.handled;
    }
}
