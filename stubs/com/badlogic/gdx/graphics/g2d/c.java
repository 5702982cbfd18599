// Stand-in for libGDX's Animation.PlayMode (com.badlogic.gdx.graphics.g2d.c), as ints.
package com.badlogic.gdx.graphics.g2d;

public final class c {
    /** NORMAL */
    public static final int a = 0;
    /** REVERSED */
    public static final int b = 1;
    /** LOOP */
    public static final int c = 2;
    /** LOOP_REVERSED */
    public static final int d = 3;
}
