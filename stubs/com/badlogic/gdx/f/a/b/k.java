// Stand-in for libGDX's ScrollPane (com.badlogic.gdx.f.a.b.k): shows widget a(actor) scrolled down
// by n from its top; e_() applies n. Touches outside the pane miss its widget.
package com.badlogic.gdx.f.a.b;

public class k extends ap {
    /** scroll Y, from the widget's top */
    public float n;
    private com.badlogic.gdx.f.a.b_2 widget;

    /** setWidget */
    public void a(com.badlogic.gdx.f.a.b_2 widget) {
        if (this.widget != null) this.widget.i();
        this.widget = widget;
        if (widget != null) c(widget);
        e_();
    }

    /** updateVisualScroll */
    public void e_() {
        // n is applied as given and at once, whereas libGDX's ScrollPane clamps scrolling to the
        // widget's range and eases toward it.
        if (widget == null) return;
        widget.c(0, B - widget.B + n);
        if (widget instanceof com.badlogic.gdx.f.a.e) {
            ((com.badlogic.gdx.f.a.e) widget).a(new com.badlogic.gdx.math.ah(0, widget.B - B - n, A, B));
        }
    }

    @Override
    public void a(float delta) {
        e_();
        super.a(delta);
    }

    @Override
    public com.badlogic.gdx.f.a.b_2 hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= A || y < 0 || y >= B) return null;
        return super.hit(x, y, touchable);
    }
}
