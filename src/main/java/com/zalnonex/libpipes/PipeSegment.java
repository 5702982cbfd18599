/*
 * Directions are fixed at construction; sources, color, filled, distance and images are package
 * fields that other classes write and read.
 */
package com.zalnonex.libpipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One pipe inside a tile, open towards its directions in the tile's unrotated frame. A cross and a
 * double corner hold two segments that never share their flow. sources are the colors that reach
 * it, color their blend, filled whether it lies on a lit target's path, distance its step count
 * from the nearest source (-1 if none reaches it).
 */
public final class PipeSegment {
    private final List directions;
    /**
     * A set, so a color reaching the segment twice is recorded once.
     */
    final Set sources = new HashSet();
    com.badlogic.gdx.graphics.Color color;
    boolean filled;
    int distance = -1;
    // The arm images that show this segment's color.
    final List images = new ArrayList();

    PipeSegment(Direction... directions) {
        // Arrays.asList gives a fixed-size list over the varargs array, so callers of
        // getDirections cannot add or remove directions; with no arguments it is empty.
        this.directions = Arrays.asList(directions);
    }

    public final List getDirections() {
        return directions;
    }
}
