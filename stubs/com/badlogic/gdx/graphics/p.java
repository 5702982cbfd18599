// Stand-in for libGDX's Pixmap.Format (com.badlogic.gdx.graphics.p).
package com.badlogic.gdx.graphics;

public enum p {
    RGBA8888, RGB888
}
