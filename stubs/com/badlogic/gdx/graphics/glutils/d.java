// Stand-in for libGDX's FrameBuffer (com.badlogic.gdx.graphics.glutils.d): a blank colour texture
// of the given size; binding does nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.u;

public class d {
    private u texture;

    public d(com.badlogic.gdx.graphics.p format, int width, int height) {
        texture = new u(new p(new com.badlogic.gdx.graphics.n(width, height, format), false, true));
    }

    /** getColorBufferTexture */
    public u e() {
        return texture;
    }

    /** begin */
    public void c() {
    }

    /** end */
    public static void d() {
    }

    /** dispose */
    public void a() {
        // e() gives null after this; libGDX keeps returning the disposed texture.
        texture = null;
    }
}
