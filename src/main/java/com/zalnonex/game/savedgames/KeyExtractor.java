/*
 * Keys go into a TreeMap, so null keys or keys that aren't mutually Comparable throw.
 */
package com.zalnonex.game.savedgames;

/**
 * Gives the key that matches list entries in ListMerger; keys are compared in their natural order.
 */
public interface KeyExtractor {
	Object extract(final Object o);
}
