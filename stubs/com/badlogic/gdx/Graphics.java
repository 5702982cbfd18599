// Stand-in for libGDX's Graphics: the frame's delta time, the GL and the view size in pixels.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public interface Graphics {
    /** Seconds since the previous frame. */
    float f();

    GL20 a();

    int getWidth();

    int getHeight();
}
