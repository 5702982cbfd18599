/*
 * Plain int constants, not an enum, passed as Tile's tileType and matched in its switch. The
 * values 0 to 7 are distinct, and Tile's default branch covers SOURCE, TARGET and any other value.
 */
package com.zalnonex.libpipes;

/**
 * Tile kinds by level letter: 'L', 'T', 'I', '.', '%', '#', an upper-case color letter for a
 * source and a lower-case one for a target.
 */
public final class TileType {
    public static final int CORNER = 0;
    public static final int T_JUNCTION = 1;
    public static final int STRAIGHT = 2;
    public static final int EMPTY = 3;
    public static final int DOUBLE_CORNER = 4;
    public static final int CROSS = 5;
    public static final int SOURCE = 6;
    public static final int TARGET = 7;

    private TileType() {
    }
}
