/*
 * Sets Counter fields in place, each setter also setting that field's presence bit so writeTo
 * includes it, and returns the builder for chaining.
 */
package com.zalnonex.game.proto;

import com.google.b.bf;

public final class CounterBuilder extends bf {
	CounterBuilder(final Counter counter, final boolean built) {
		super(counter, built);
	}

	public CounterBuilder setName(final String name) {
		this.f();
		((Counter) this.a).name = name;
		((Counter) this.a).bits |= 1;
		return this;
	}

	public CounterBuilder setIncrements(final int increments) {
		this.f();
		((Counter) this.a).increments = increments;
		((Counter) this.a).bits |= 2;
		return this;
	}

	public CounterBuilder setDecrements(final int decrements) {
		this.f();
		((Counter) this.a).decrements = decrements;
		((Counter) this.a).bits |= 4;
		return this;
	}

	/**
	 * The getters read the raw field, so they give 0 for a value that was never set.
	 */
	public int getIncrements() {
		return ((Counter) this.a).increments;
	}

	public int getDecrements() {
		return ((Counter) this.a).decrements;
	}
}
