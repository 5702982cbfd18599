/*
 * ListMerger calls it as merge(first list's entry, second list's entry) for entries with matching
 * keys.
 */
package com.zalnonex.game.savedgames;

/**
 * Combines two values of one kind into one that holds the progress of both.
 */
public interface MergeFunction {
	Object merge(final Object o, final Object o2);
}
