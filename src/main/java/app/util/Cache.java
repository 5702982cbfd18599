/*
 * Minimal key-value cache contract: get returns a stored value, put stores one.
 */
package app.util;

public interface Cache {
    Object get(Object key);

    void put(Object key, Object value);
}
