/*
 * Coordinates are final boxed Floats; BezierAction unboxes them each frame, so a null one throws
 * there.
 */
package com.zalnonex.libpipes;

/**
 * A point on the level map: a marker or one end of a path tile, in board pixels.
 */
final class Position {
    final Float x;
    final Float y;

    Position(Float x, Float y) {
        this.x = x;
        this.y = y;
    }
}
