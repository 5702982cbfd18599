// Stand-in for libGDX's GL20: the calls the project makes; nothing is drawn.
package com.badlogic.gdx.graphics;

public interface GL20 {
    void glEnable(int cap);

    void glClearColor(float r, float g, float b, float a);

    void glClear(int mask);

    void glPixelStorei(int pname, int param);

    /** Leaves the buffer blank. */
    void glReadPixels(int x, int y, int width, int height, int format, int type, java.nio.Buffer pixels);
}
