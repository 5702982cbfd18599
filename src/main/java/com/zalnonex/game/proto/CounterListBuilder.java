/*
 * Builder over a new CounterList; addAllCounters casts each element to Counter, so a non-Counter
 * throws after the earlier ones were already added.
 */
package com.zalnonex.game.proto;

import com.google.b.bf;

public final class CounterListBuilder extends bf {
	CounterListBuilder() {
		super(new CounterList(), false);
	}

	public CounterListBuilder addAllCounters(final Iterable<?> counters) {
		this.f();
		for (final Object counter : counters) {
			((CounterList) this.a).counters.add((Counter) counter);
		}
		return this;
	}
}
