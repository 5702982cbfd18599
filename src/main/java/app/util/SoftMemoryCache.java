/*
 * In-memory Cache that stores values behind soft references in an LruMap of at most 100 entries;
 * get removes an entry whose value has been cleared.
 */
package app.util;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class SoftMemoryCache implements Cache {
    private final LinkedHashMap map;

    public SoftMemoryCache() {
        // ceil(100 / 0.75) = 134, plus 1 gives 135, so 100 entries fit without a resize at load
        // factor 0.75.
        int capacity = (int) Math.ceil(100.0f / 0.75f);
        this.map = new LruMap(this, capacity + 1);
    }

    @Override
    public final Object get(Object key) {
        Object value = null;
        SoftReference softReference = (SoftReference) this.map.get(key);
        if (softReference == null) {
            return value;
        }
        value = softReference.get();
        if (value != null) {
            return value;
        }
        this.map.remove(key);
        return value;
    }

    @Override
    public final void put(Object key, Object value) {
        // A null value is stored as is and reads back like a miss.
        if (value == null) {
            this.map.put(key, null);
            return;
        }
        this.map.put(key, new SoftReference(value));
    }
}
