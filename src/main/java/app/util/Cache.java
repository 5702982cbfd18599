package app.util;

/**
 * Minimal key-value cache; SoftMemoryCache returns null for a missing key.
 */
public interface Cache {
    Object get(Object obj);

    void put(Object obj, Object obj2);
}
