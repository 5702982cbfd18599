/*
 * Immutable value pair whose equals and hashCode both go by the two values in order, so it can
 * serve as a HashMap key.
 */
package com.zalnonex.libpipes;

/**
 * Two values compared by value, either of them may be null.
 */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) o;
        // Order matters: (a, b) does not equal (b, a) unless a equals b.
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public final int hashCode() {
        // (null, "a") hashes to 0 * 31 + 97 = 97; equal pairs always get equal hashes.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }
}
