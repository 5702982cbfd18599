// Stand-in for libGDX's Button (com.badlogic.gdx.f.a.b.a_2): a table on its up drawable, sized to
// it; a completed tap fires a ChangeEvent to its ChangeListeners unless disabled b is set.
package com.badlogic.gdx.f.a.b;

public class a_2 extends w {
    /** disabled */
    public boolean b;

    public a_2(com.badlogic.gdx.f.a.c.i up) {
        a(up);
        a(new com.badlogic.gdx.f.a.c.g() {
            @Override
            public void a() {
                if (!a_2.this.b) a_2.this.fire(new com.badlogic.gdx.f.a.c.e.ChangeEvent());
            }
        });
        e(b(), c());
    }
}
