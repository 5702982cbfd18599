// Stand-in for libGDX's Application: posts Runnables to the next frame.
package com.badlogic.gdx;

public interface Application {
    /** postRunnable: runs r at the start of the next frame, on the frame thread. */
    void a(Runnable r);
}
