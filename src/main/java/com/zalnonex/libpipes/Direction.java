/*
 * Rotation is ordinal arithmetic: rotate adds whole quarter turns to the ordinal and wraps modulo
 * 4.
 */
package com.zalnonex.libpipes;

/**
 * Tile sides in counter-clockwise order, so a positive rotation turns NORTH towards WEST as the
 * engine's rotation does. NORTH is the side towards the smaller row index.
 */
public enum Direction {
    NORTH, WEST, SOUTH, EAST;

    /** The side this one moves to when turned by degrees, a multiple of 90, negative for clockwise. */
    public final Direction rotate(int degrees) {
        Direction[] directions = values();
        // The extra +4 and % 4 bring a negative remainder into 0 to 3: NORTH.rotate(-90) gives (0
        // - 1) % 4 = -1, then 3, EAST. Degrees are divided with truncation, so 135 counts as one
        // turn.
        return directions[((ordinal() + degrees / 90) % 4 + 4) % 4];
    }
}
