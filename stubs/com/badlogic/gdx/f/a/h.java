// Stand-in for libGDX's InputListener (com.badlogic.gdx.f.a.h): touchDown is a(...); a listener
// whose touchDown returns true also gets that pointer's touchDragged and touchUp.
package com.badlogic.gdx.f.a;

public class h implements EventListener {
    @Override
    public boolean handle(Event e) {
        if (!(e instanceof f)) return false;
        f event = (f) e;
        if (event.type == f.Type.keyDown) return keyDown(event, event.keyCode);
        float[] p = {event.stageX, event.stageY};
        event.listenerActor.stageToLocal(p);
        switch (event.type) {
            case touchDown:
                boolean handled = a(event, p[0], p[1], event.pointer, event.button);
                // Focus is added whenever touchDown returns true and a stage is set; libGDX also
                // checks the event's touchFocus flag, which is true unless cleared.
                if (handled && event.stage != null) {
                    event.stage.addTouchFocus(this, event.listenerActor, event.target, event.pointer);
                }
                return handled;
            case touchUp:
                touchUp(event, p[0], p[1], event.pointer, event.button);
                return true;
            default:
                touchDragged(event, p[0], p[1], event.pointer);
                return true;
        }
    }

    /** touchDown, in the listener actor's coordinates. */
    public boolean a(f event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchUp(f event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(f event, float x, float y, int pointer) {
    }

    public boolean keyDown(f event, int keycode) {
        return false;
    }
}
