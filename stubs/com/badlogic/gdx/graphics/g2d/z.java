// Stand-in for libGDX's SpriteBatch (com.badlogic.gdx.graphics.g2d.z): draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class z implements d {
    private Matrix4 projection = new Matrix4();
    private final Matrix4 transform = new Matrix4();

    /** setProjectionMatrix */
    public void a(Matrix4 projection) {
        this.projection = projection;
    }

    /**
     * libGDX throws when begin is called twice without end; this stub never checks.
     */
    public void b() {
    }

    public void c() {
    }

    /** dispose */
    public void a() {
    }

    public Matrix4 g() {
        return projection;
    }

    public Matrix4 h() {
        return transform;
    }

    public void a(ah region, float x, float y, float width, float height) {
    }
}
