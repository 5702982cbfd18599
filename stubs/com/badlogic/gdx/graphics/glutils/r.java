// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.r): keeps the shape type
// between begin and end; vertices go nowhere.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class r {
    public IMR a = new IMR();
    /** matrixDirty */
    public boolean b;
    /** transformMatrix */
    public Matrix4 c = new Matrix4();
    /** current shape type, null outside begin/end */
    public s e;

    /** setProjectionMatrix */
    public void a(Matrix4 m) {
    }

    /** setTransformMatrix */
    public void b(Matrix4 m) {
    }

    /** begin */
    public void a(s type) {
        if (e != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        e = type;
    }

    /** check: keeps the current type if it is one of the two, else restarts with preferred. */
    public void a(s preferred, s other) {
        if (e == null) throw new IllegalStateException("begin must be called first.");
        if (e != preferred && e != other) {
            b();
            a(preferred);
        }
    }

    /** end */
    public void b() {
        e = null;
    }

    /** Stand-in for the immediate mode renderer: colour and vertex calls. */
    public static class IMR {
        public void a(float r, float g, float b, float a) {
        }

        public void a(float x, float y) {
        }
    }
}
