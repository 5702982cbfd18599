// Stand-in for libGDX's Batch (com.badlogic.gdx.graphics.g2d.d).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface d {
    /** begin */
    void b();

    /** end */
    void c();

    Matrix4 g();

    Matrix4 h();

    void a(ah region, float x, float y, float width, float height);
}
