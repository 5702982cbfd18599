/*
 * Access-ordered LinkedHashMap backing SoftMemoryCache: each get moves an entry to the end, and
 * once more than 100 entries are held, the least recently used one is removed.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
    final SoftMemoryCache owner;
    final int maxSize;

    LruMap(SoftMemoryCache softMemoryCache, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.owner = softMemoryCache;
        this.maxSize = 100;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        return size() > this.maxSize;
    }
}
