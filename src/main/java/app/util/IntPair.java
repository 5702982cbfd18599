package app.util;

/**
 * Immutable pair of ints, constructed only within this package.
 */
public final class IntPair {
    public final int first;
    public final int second;

    IntPair(int paramInt1, int paramInt2) {
        this.first = paramInt1;
        this.second = paramInt2;
    }
}
