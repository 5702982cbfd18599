/*
 * Two public mutable fields with no logic; other classes set and read them directly.
 */
package com.zalnonex.libpipes;

/**
 * Time of the puzzle being played: the wall-clock start and the seconds counted while it runs.
 */
public final class PlayTimer {
    public long startMillis;
    public float elapsedSeconds;
}
