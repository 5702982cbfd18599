// Stand-in for libGDX's Array / SnapshotArray (name not known): items in order, public size b.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class ArrayX<T> implements Iterable<T> {
    public int b;
    private Object[] items = new Object[4];

    public void add(T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    public void insert(int index, T value) {
        // Unlike libGDX, nothing checks the index first: a bad index throws from arraycopy after
        // the value is appended.
        add(value);
        System.arraycopy(items, index, items, index + 1, b - 1 - index);
        items[index] = value;
    }

    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) items[index];
    }

    public int indexOf(Object value) {
        for (int i = 0; i < b; i++) if (items[i] == value) return i;
        return -1;
    }

    /** removeValue by identity (the flag is always true in the project). */
    public boolean b(Object value, boolean identity) {
        // Matching is always by ==; libGDX uses equals() when the flag is false.
        int i = indexOf(value);
        if (i == -1) return false;
        removeIndex(i);
        return true;
    }

    public T removeIndex(int index) {
        T value = a(index);
        System.arraycopy(items, index + 1, items, index, b - index - 1);
        items[--b] = null;
        return value;
    }

    public void clear() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }

    /** A copy, so callers may change the array while they walk it. */
    public Object[] snapshot() {
        return Arrays.copyOf(items, b);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return (Iterator<T>) Arrays.asList(snapshot()).iterator();
    }
}
