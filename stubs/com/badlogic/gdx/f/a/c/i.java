// Stand-in for libGDX's Drawable (com.badlogic.gdx.f.a.c.i): draws nothing; knows its minimum size.
package com.badlogic.gdx.f.a.c;

public interface i {
    void a(com.badlogic.gdx.graphics.g2d.d batch, float x, float y, float width, float height);

    float getMinWidth();

    float getMinHeight();
}
