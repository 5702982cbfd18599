// Stand-in for libGDX's Gdx2DPixmap: no native memory; width b, height c, blank pixels.
package com.badlogic.gdx.graphics.g2d;

public class Gdx2DPixmap {
    public long a;
    public int b, c;

    public Gdx2DPixmap(int width, int height) {
        b = width;
        c = height;
    }

    public static int getPixel(long pixmap, int x, int y) {
        // Always 0; libGDX reads the pixel from native memory.
        return 0;
    }
}
