// Stand-in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.ah): region width q, height r.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.u;

public class ah {
    public u texture;
    public int q, r;
    public boolean flipX, flipY;

    public ah(u texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    ah(u texture, int x, int y, int width, int height) {
        this.texture = texture;
        q = width;
        r = height;
    }

    /** flip */
    public void a(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    /** split into square frames as tall as the shorter side, row by row. */
    public static ah[][] a(u texture) {
        // libGDX's split takes the tile width and height; here a 64 x 256 texture gives 4 rows of
        // one 64-pixel frame.
        int side = Math.min(texture.getWidth(), texture.getHeight());
        int rows = texture.getHeight() / side, cols = texture.getWidth() / side;
        ah[][] frames = new ah[rows][cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                frames[row][col] = new ah(texture, col * side, row * side, side, side);
            }
        }
        return frames;
    }
}
