// Stand-in for libGDX's Widget: a laid-out leaf actor with a preferred size b() x c(); fillParent
// h_3; validate c_() runs layout when needed (at draw, or when asked).
package com.badlogic.gdx.f.a.b;

public class Widget extends com.badlogic.gdx.f.a.b_2 {
    public boolean h_3;
    private boolean needsLayout = true;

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
        needsLayout = true;
    }

    public void invalidateHierarchy() {
        g_();
        if (parent instanceof ap) ((ap) parent).invalidateHierarchy();
    }

    /** validate */
    public void c_() {
        if (h_3 && parent != null) ap.fill(this);
        if (needsLayout) {
            needsLayout = false;
            layout();
        }
    }

    /** pack */
    public void s() {
        e(b(), c());
        c_();
    }

    @Override
    protected void a() {
        g_();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        c_();
    }
}
