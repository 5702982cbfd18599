// Stand-in for libGDX's WidgetGroup (com.badlogic.gdx.f.a.b.ap): a group laid out on validate c_()
// when needsLayout ab_2 is set; fillParent ac_2 takes the parent's (or the stage's) size.
package com.badlogic.gdx.f.a.b;

public class ap extends com.badlogic.gdx.f.a.e {
    public boolean ab_2 = true;
    public boolean ac_2;

    /** prefWidth */
    public float b() {
        return 0;
    }

    /** prefHeight */
    public float c() {
        return 0;
    }

    protected void layout() {
    }

    /** invalidate */
    public void g_() {
        ab_2 = true;
    }

    public void invalidateHierarchy() {
        g_();
        if (parent instanceof ap) ((ap) parent).invalidateHierarchy();
    }

    /** validate */
    public void c_() {
        if (ac_2 && parent != null) fill(this);
        if (!ab_2) return;
        ab_2 = false;
        layout();
        // The stub lays out again only once, whatever the parent is; libGDX's WidgetGroup leaves
        // that to a WidgetGroup parent and otherwise retries up to five times.
        if (ab_2) {
            ab_2 = false;
            layout();
        }
    }

    static void fill(com.badlogic.gdx.f.a.b_2 actor) {
        com.badlogic.gdx.f.a.e parent = actor.parent;
        if (actor.stage != null && parent == actor.stage.d) {
            actor.e(actor.stage.b.b, actor.stage.b.c);
        } else {
            actor.e(parent.A, parent.B);
        }
    }

    @Override
    protected void a() {
        g_();
    }

    @Override
    protected void childrenChanged() {
        invalidateHierarchy();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        c_();
        super.a(batch, parentAlpha);
    }
}
