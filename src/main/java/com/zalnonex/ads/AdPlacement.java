/*
 * Stores the list as passed, without copying it, and only code in this package can construct one.
 */
package com.zalnonex.ads;

import java.util.List;

/**
 * The promoted apps of one ad slot and the order they are tried in.
 */
public final class AdPlacement {
    public final List entries;
    public final ShuffleMode shuffleMode;

    AdPlacement(List entries, ShuffleMode shuffleMode) {
        this.entries = entries;
        this.shuffleMode = shuffleMode;
    }
}
