// Stand-in for libGDX's PixmapTextureData (com.badlogic.gdx.graphics.glutils.p).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.n;

public class p {
    public final n pixmap;

    public p(n pixmap, boolean useMipMaps, boolean disposePixmap) {
        // Both flags are ignored; libGDX keeps them.
        this.pixmap = pixmap;
    }
}
