/*
 * Base for the policies that merge the special "initial_value" counter. The shared merge checks
 * that both counters carry that name, then delegates to a subclass's mergeValues. The constructors
 * are private and package-private, so subclasses can only be declared in this package. The static
 * fields hold one shared instance of each policy.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;

import app.util.Preconditions;

public abstract class CounterMerge implements MergeFunction {
	public static final CounterMerge maxMinMerge;
	public static final CounterMerge minMaxMerge;
	public static final CounterMerge equalMerge;

	private CounterMerge() {
		super();
	}

	CounterMerge(final byte b) {
		this();
	}

	public final Counter merge(final Counter first, final Counter second) {
		Preconditions.check("initial_value".equals(first.name) && "initial_value".equals(second.name), null);
		return this.mergeValues(first, second);
	}

	@Override
	public Object merge(final Object o, final Object o2) {
		return this.merge((Counter) o, (Counter) o2);
	}

	protected abstract Counter mergeValues(final Counter first, final Counter second);

	static {
		maxMinMerge = new MaxMinMerge();
		minMaxMerge = new MinMaxMerge();
		equalMerge = new EqualMerge();
	}
}
