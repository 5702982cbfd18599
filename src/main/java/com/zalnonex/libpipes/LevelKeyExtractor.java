/*
 * Casts to LevelEntry, so any other object throws ClassCastException; an entry with no id keys as
 * the empty string.
 */
package com.zalnonex.libpipes;

import com.zalnonex.game.savedgames.KeyExtractor;

/**
 * Keys level entries by id for matching and sorting in ListMerger.
 */
final class LevelKeyExtractor implements KeyExtractor {
	@Override
	public final Object extract(Object o) {
		return ((LevelEntry) o).getId();
	}
}
