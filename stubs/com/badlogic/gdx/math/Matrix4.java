// Stand-in for libGDX's Matrix4: nothing is drawn, so it keeps no values.
package com.badlogic.gdx.math;

public class Matrix4 {
    /** setToOrtho2D(0, 0, w, h) */
    public Matrix4 a(float w, float h) {
        return this;
    }

    /** translate */
    public Matrix4 a(float x, float y, float z) {
        return this;
    }
}
