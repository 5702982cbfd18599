// Stand-in for libGDX's ClickListener (com.badlogic.gdx.f.a.c.g): a() is clicked(), called when a
// touch that went down on the actor comes up over it.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

public class g extends h {
    private int pressedPointer = -1;

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) return false;
        pressedPointer = pointer;
        return true;
    }

    @Override
    public void touchUp(f event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        // libGDX also accepts a release inside the tap square around the press point; here only
        // this hit test decides.
        for (b_2 over = event.listenerActor.hit(x, y, true); over != null; over = over.parent) {
            if (over == event.listenerActor) {
                a();
                return;
            }
        }
    }

    public void a() {
    }
}
