/*
 * Returns the settled value, or throws MergeException when the two can't be settled.
 */
package com.zalnonex.game.savedgames;

/**
 * Settles two conflicting versions of the same data into one.
 */
public interface ConflictResolver {
	Object resolve(final Object o, final Object o2) throws MergeException;
}
