// Stand-in for libGDX's Pixmap (com.badlogic.gdx.graphics.n): knows its size and format; an
// allocated pixmap has blank pixels, a decoded one only its size.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

public class n {
    public Gdx2DPixmap a;
    private final p format;
    private ByteBuffer pixels;

    public n(byte[] data, int len) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded; libGDX also decodes the pixels, which f() here leaves
        // blank.
        BitmapFactory.decodeByteArray(data, 0, len, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException("Couldn't load pixmap from image data");
        }
        a = new Gdx2DPixmap(options.outWidth, options.outHeight);
        format = p.RGBA8888;
    }

    public n(int width, int height, p format) {
        a = new Gdx2DPixmap(width, height);
        this.format = format;
    }

    /** getPixels */
    public ByteBuffer f() {
        if (pixels == null) {
            pixels = ByteBuffer.allocateDirect(a.b * a.c * (format == p.RGBA8888 ? 4 : 3));
        }
        return pixels;
    }

    public p g() {
        return format;
    }

    /** dispose */
    public void a() {
        // libGDX throws on a second dispose; here nothing is checked, and a later f() allocates a
        // new blank buffer.
        pixels = null;
    }
}
