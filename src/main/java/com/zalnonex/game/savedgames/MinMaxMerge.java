/*
 * Merges two initial_value counters by taking the smaller increments and the larger decrements, so
 * the merged net value is at most each side's. For example, (5,0) and (3,1) give (3,1).
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;
import com.zalnonex.game.proto.CounterBuilder;

final class MinMaxMerge extends CounterMerge {
	MinMaxMerge() {
		super((byte)0);
	}

	@Override
	public final Counter mergeValues(final Counter first, final Counter second) {
		final CounterBuilder builder = Counter.newBuilder().setName("initial_value");
		builder.setIncrements(Math.min(first.increments, second.increments));
		builder.setDecrements(Math.max(first.decrements, second.decrements));
		return (Counter) builder.h();
	}
}
