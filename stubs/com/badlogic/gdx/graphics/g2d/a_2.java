// Stand-in for libGDX's Animation (com.badlogic.gdx.graphics.g2d.a_2): key frame by time and play
// mode b (g2d.c); 0.1 s a frame.
package com.badlogic.gdx.graphics.g2d;

public class a_2 {
    private final ah[] frames;
    private final float frameDuration = 0.1f;
    public int b = c.a;

    public a_2(ah[] frames) {
        this.frames = frames;
    }

    /** getKeyFrame */
    public ah a(float stateTime) {
        int n = frames.length;
        // The frame time is fixed at 0.1 s; libGDX's constructor takes it as an argument.
        int i = (int) (stateTime / frameDuration);
        if (b == c.a) i = Math.min(n - 1, i);
        else if (b == c.b) i = Math.max(n - i - 1, 0);
        else if (b == c.c) i = i % n;
        else i = n - i % n - 1;
        return frames[i];
    }
}
