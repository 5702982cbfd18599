/*
 * Keeps the two constructor arguments wrapped once as ah regions, plus four fixed insets. Each
 * draw works out the inner rectangle from the bounds it is given, so the frame stretches with any
 * size while the insets stay constant.
 */
package com.zalnonex.libpipes.widgets;

/**
 * A picture inside a border picture: the picture is inset by the border's top, bottom, left and
 * right widths, and the drawable's size is the picture's plus the border.
 */
public final class FramedDrawable extends com.badlogic.gdx.f.a.c.d {
    private final com.badlogic.gdx.graphics.g2d.ah picture;
    private final com.badlogic.gdx.graphics.g2d.ah border;
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public FramedDrawable(com.badlogic.gdx.graphics.u picture, com.badlogic.gdx.graphics.u border, int top, int bottom, int left, int right) {
        this.picture = new com.badlogic.gdx.graphics.g2d.ah(picture);
        this.border = new com.badlogic.gdx.graphics.g2d.ah(border);
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        // f is picture.q plus the left and right insets and g is picture.r plus top and bottom;
        // with q of 100, left 4 and right 6, f is 110.
        this.f = this.picture.q + left + right;
        this.g = this.picture.r + top + bottom;
    }

    @Override
    public final void a(com.badlogic.gdx.graphics.g2d.d batch, float x, float y, float width, float height) {
        // With x 0, width 110, left 4 and right 6, the picture lands at x 4 with width 100; the
        // border is drawn after it, across the full bounds.
        batch.a(picture, x + left, y + bottom, width - left - right, height - top - bottom);
        batch.a(border, x, y, width, height);
    }
}
