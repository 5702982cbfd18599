/*
 * Merges two initial_value counters by taking the larger increments and the smaller decrements, so
 * the merged net value is at least each side's. For example, (5,0) and (3,1) give (5,0).
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;
import com.zalnonex.game.proto.CounterBuilder;

final class MaxMinMerge extends CounterMerge {
	MaxMinMerge() {
		super((byte)0);
	}

	@Override
	public final Counter mergeValues(final Counter first, final Counter second) {
		final CounterBuilder builder = Counter.newBuilder().setName("initial_value");
		builder.setIncrements(Math.max(first.increments, second.increments));
		builder.setDecrements(Math.min(first.decrements, second.decrements));
		return (Counter) builder.h();
	}
}
