// Stand-in for libGDX's ByteArray (com.badlogic.gdx.utils.g).
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class g {
    public byte[] a;

    public g(int capacity) {
        a = new byte[capacity];
    }

    /** ensureCapacity: the items, grown to hold n bytes. */
    public byte[] a(int n) {
        // In this stub n is the total size to hold. libGDX's ensureCapacity treats its argument as
        // extra room beyond the current size, and may grow further.
        if (a.length < n) a = Arrays.copyOf(a, n);
        return a;
    }
}
