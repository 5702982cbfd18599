// Stand-in for libGDX's Image (com.badlogic.gdx.f.a.b.f): shows a drawable, sized to it when made.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.i;
import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.graphics.g2d.ah;

public class f extends Widget {
    public i drawable;

    public f() {
    }

    public f(i drawable) {
        a(drawable);
        e(b(), c());
    }

    public f(com.badlogic.gdx.graphics.u texture) {
        this(new q(new ah(texture)));
    }

    /** setDrawable */
    public void a(i drawable) {
        if (this.drawable == drawable) return;
        this.drawable = drawable;
        invalidateHierarchy();
    }

    /** setScaling (looks only) */
    public void a(com.badlogic.gdx.utils.bb scaling) {
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        // Only the actor's own bounds and scale are passed, with no scaling or alignment offset,
        // unlike libGDX's Image.
        if (drawable != null) drawable.a(batch, y, z, A * scaleX, B * scaleY);
    }

    @Override
    public float b() {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    @Override
    public float c() {
        return drawable == null ? 0 : drawable.getMinHeight();
    }
}
