/*
 * Immutable: both fields are final and set once; merger is kept as given, even when null.
 */
package com.zalnonex.game.savedgames;

/**
 * The initial value of a counted value and how its initial_value counters merge.
 */
public final class CounterConfig {
	public final int initial;
	public final CounterMerge merger;

	public CounterConfig(final int initial, final CounterMerge merger) {
		super();
		this.initial = initial;
		this.merger = merger;
	}
}
