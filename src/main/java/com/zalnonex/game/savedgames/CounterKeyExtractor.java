/*
 * Uses a counter's name as its key when CounterState merges and sorts counter lists.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;

final class CounterKeyExtractor implements KeyExtractor {
	@Override
	public final Object extract(final Object o) {
		return ((Counter) o).name;
	}
}
