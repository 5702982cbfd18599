// Stand-in for libGDX's BaseDrawable (com.badlogic.gdx.f.a.c.d): minimum width f, height g.
package com.badlogic.gdx.f.a.c;

public class d implements i {
    public float f, g;

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.d batch, float x, float y, float width, float height) {
    }

    @Override
    public float getMinWidth() {
        return f;
    }

    @Override
    public float getMinHeight() {
        return g;
    }
}
