/*
 * Static helpers that key entries through a KeyExtractor and collect them in a TreeMap, returning
 * the values in ascending key order.
 */
package com.zalnonex.game.savedgames;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Merges lists of keyed entries. Results are sorted by key, so equal contents always give the same
 * bytes: stores compare bytes to see whether anything changed.
 */
public final class ListMerger {
	private ListMerger() {
		super();
	}

	/**
	 * The union of both lists by key; an entry present on both sides goes through mergeFunction.
	 */
	public static List merge(final List first, final List second, final MergeFunction mergeFunction, final KeyExtractor keyExtractor) {
		final Map merged = new TreeMap();
		for (final Object o : first) {
			// A key repeated in the first list keeps only its last entry.
			merged.put(keyExtractor.extract(o), o);
		}
		for (final Object o : second) {
			final Object key = keyExtractor.extract(o);
			final Object existing = merged.get(key);
			// E.g. first [a1] and second [a2, b1] give [merge(a1, a2), b1]; a key repeated in the
			// second list merges with the value already stored for it.
			merged.put(key, existing == null ? o : mergeFunction.merge(existing, o));
		}
		return new ArrayList(merged.values());
	}

	public static List sortByKey(final Collection entries, final KeyExtractor keyExtractor) {
		final Map sorted = new TreeMap();
		for (final Object o : entries) {
			sorted.put(keyExtractor.extract(o), o);
		}
		return new ArrayList(sorted.values());
	}
}
