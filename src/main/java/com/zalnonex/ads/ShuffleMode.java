/*
 * readPlacement picks RANDOM only for the exact string "random"; anything else, or no value, gives
 * NONE.
 */
package com.zalnonex.ads;

/**
 * Order in which a placement's entries are tried: as listed, or shuffled on every view.
 */
public enum ShuffleMode {
    NONE, RANDOM
}
