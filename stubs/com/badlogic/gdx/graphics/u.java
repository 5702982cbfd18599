// Stand-in for libGDX's Texture (com.badlogic.gdx.graphics.u): no GL texture, only the pixel size,
// read from the image file's header (assets by name; a missing file fails as in the engine) or
// taken from the pixmap.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.io.IOException;
import java.io.InputStream;

public class u {
    private final int width, height;

    public u(com.badlogic.gdx.graphics.glutils.p data) {
        width = data.pixmap.a.b;
        height = data.pixmap.a.c;
    }

    public u(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = AndroidApplication.openAsset(path)) {
            // Only the header is decoded; libGDX's Texture decodes and uploads the whole image.
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new RuntimeException("Couldn't load file: " + path);
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    /** setFilter */
    public void b(w min, w mag) {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
