// Stand-in for libGDX's Widget: a laid-out leaf actor with a preferred size b() x c(); fillParent
// h_3; it lays out as WidgetGroup ap does, with no children.
package com.badlogic.gdx.f.a.b;

public class Widget extends ap {
    public boolean h_3;

    /** validate */
    @Override
    public void c_() {
        if (h_3 && parent != null) fill(this);
        super.c_();
    }

    /** pack */
    public void s() {
        e(b(), c());
        c_();
    }
}
