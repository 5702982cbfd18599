/*
 * Merges two counters that share a name. The "initial_value" counter goes to the configured
 * CounterMerge policy. Any other counter takes the larger increments and the larger decrements of
 * the two sides; for example, increments 3 and 5 give 5.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;
import com.zalnonex.game.proto.CounterBuilder;

import app.util.Preconditions;

final class CounterMergeFunction implements MergeFunction {
	private final CounterMerge merger;

	public CounterMergeFunction(final CounterMerge merger) {
		super();
		this.merger = merger;
	}

	@Override
	public final Object merge(final Object o, final Object o2) {
		final Counter first = (Counter) o;
		final Counter second = (Counter) o2;
		Preconditions.check(first.name.equals(second.name), null);
		Counter result;
		if ("initial_value".equals(first.name)) {
			result = this.merger.merge(first, second);
		}
		else {
			final CounterBuilder builder = Counter.newBuilder().setName(first.name);
			// A field is set only when at least one side has it, so a field absent on both sides
			// stays absent in the result.
			if (first.hasIncrements() || second.hasIncrements()) {
				builder.setIncrements(Math.max(first.increments, second.increments));
			}
			if (first.hasDecrements() || second.hasDecrements()) {
				builder.setDecrements(Math.max(first.decrements, second.decrements));
			}
			result = (Counter) builder.h();
		}
		return result;
	}
}
