// Stand-in for libGDX's Gdx (com.badlogic.gdx.h): the static entry points, set by the Android
// application activity and left set when it ends; before that a no-op GL and a still graphics with
// no size (still, which a test that runs no activity puts back).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public final class h {
    public static Application a;
    public static final Graphics still = new Graphics() {
        public float f() { return 0; }
        public GL20 a() { return g; }
        public int getWidth() { return 0; }
        public int getHeight() { return 0; }
    };
    /**
     * libGDX's Gdx fields stay null until a backend sets them; here the graphics and GL start as
     * no-ops.
     */
    public static Graphics b = still;
    public static GL20 g = new GL20() {
        public void glEnable(int cap) { }
        public void glClearColor(float r, float g, float b, float a) { }
        public void glClear(int mask) { }
        public void glPixelStorei(int pname, int param) { }
        public void glReadPixels(int x, int y, int w, int h, int format, int type, java.nio.Buffer pixels) { }
    };
    public static Input input;
}
