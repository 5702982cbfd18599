/*
 * Immutable pair of int values, set once at construction.
 */
package app.util;

public final class IntPair {
    public final int first;
    public final int second;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
