/*
 * Map capped at 100 entries. A put beyond the cap drops the earliest-inserted entry, because the
 * default constructor keeps insertion order and reads don't reorder it.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap2 extends LinkedHashMap {
  @SuppressWarnings("rawtypes")
  @Override
  protected final boolean removeEldestEntry(Map.Entry eldest) {
    return size() > 100;
  }
}
