/*
 * Tracks one named counter inside a list of per-name counters; the total is the sum of increments
 * minus decrements over every entry. The constructor indexes the list by name and merges the
 * stored "initial_value" entry with the configured initial value. It then records the sum of all
 * other entries as a fixed baseline; afterwards only this counter's builder changes. toSnapshot
 * writes the builder back into the map and returns the list sorted by name. The static merge
 * combines two lists counter by counter.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;
import com.zalnonex.game.proto.CounterBuilder;
import com.zalnonex.game.proto.CounterList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.util.Preconditions;

public final class CounterState {
	private static final KeyExtractor keyExtractor;
	public final CounterBuilder counter;
	private final CounterMerge mergeFunction;
	private final Map counters;
	private final int baseline;

	public CounterState(final CounterConfig counterConfig, final String counterName, final CounterList counterList) {
		super();
		this.counters = new HashMap();
		for (final Counter counter : counterList.counters) {
			Preconditions.check(counter.hasName(), null);
			this.counters.put(counter.name, counter);
		}
		this.mergeFunction = counterConfig.merger;
		final int initial = counterConfig.initial;
		// An existing initial_value is merged with the configured one using the config's policy;
		// for example, MaxMinMerge keeps the larger increments.
		if (!this.counters.containsKey("initial_value")) {
			this.counters.put("initial_value", initialCounter(initial));
		}
		else {
			this.counters.put("initial_value", this.mergeFunction.merge((Counter) this.counters.get("initial_value"), initialCounter(initial)));
		}
		final Counter existing = (Counter) this.counters.get(counterName);
		// A name not yet in the list starts as an empty builder and enters the map only in
		// toSnapshot.
		this.counter = existing == null ? Counter.newBuilder().setName(counterName) : existing.toBuilder();
		// Computed after initial_value is in the map, so it includes it: an initial value of 10
		// plus another counter at 3 increments and 1 decrement gives a baseline of 12.
		this.baseline = this.sumOthers(counterName);
	}

	private int sumOthers(final String counterName) {
		int sum = 0;
		for (final Counter counter : (Collection<Counter>) this.counters.values()) {
			if (!counterName.equals(counter.name)) {
				sum = counter.increments - counter.decrements + sum;
			}
		}
		return sum;
	}

	public static CounterList merge(final CounterMerge counterMerge, final CounterList first, final CounterList second) {
		return (CounterList) CounterList.newBuilder().addAllCounters(ListMerger.merge(first.counters, second.counters, new CounterMergeFunction(counterMerge), CounterState.keyExtractor)).h();
	}

	private static Counter initialCounter(final int value) {
		final CounterBuilder builder = Counter.newBuilder().setName("initial_value");
		// A negative initial value is stored as decrements; for example, -4 becomes increments 0
		// and decrements 4, and increments minus decrements gives -4 back.
		if (value >= 0) {
			builder.setIncrements(value).setDecrements(0).h();
		}
		else {
			builder.setIncrements(0).setDecrements(-value).h();
		}
		return (Counter) builder.h();
	}

	public final int value() {
		// With a baseline of 12 and this counter at 4 increments and 0 decrements, the result is
		// 16.
		return this.baseline + this.counter.getIncrements() - this.counter.getDecrements();
	}

	public final void increment(final int amount) {
		// Only positive amounts are accepted, so this method can only raise the value.
		Preconditions.check(amount > 0, null);
		this.counter.setIncrements(this.counter.getIncrements() + amount);
	}

	public final CounterList toSnapshot() {
		// Replaces the entry read at construction with the current builder state, under the
		// counter's own name.
		this.counters.put(((Counter) this.counter.a).name, this.counter.h());
		return (CounterList) CounterList.newBuilder().addAllCounters(ListMerger.sortByKey(this.counters.values(), CounterState.keyExtractor)).h();
	}

	static {
		keyExtractor = new CounterKeyExtractor();
	}
}
