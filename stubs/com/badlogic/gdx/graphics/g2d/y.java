// Stand-in for libGDX's Sprite (com.badlogic.gdx.graphics.g2d.y): a region with size and colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.u;

public class y extends ah {
    private float width, height;
    public final b_2 color = new b_2(1, 1, 1, 1);

    public y(u texture) {
        super(texture);
        width = q;
        height = r;
    }

    public float d() {
        return width;
    }

    public float e() {
        return height;
    }

    /** rotate90: turns the texture coordinates only. */
    public void a(boolean clockwise) {
    }

    /** setSize */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setColor */
    public void a(b_2 c) {
        color.I = c.I;
        color.J = c.J;
        color.K = c.K;
        color.L = c.L;
    }
}
