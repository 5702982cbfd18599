/*
 * Merges initial_value counters that must already match. Both the presence flags and the values of
 * increments and decrements are checked for equality, and the first counter is returned. Any
 * difference fails a precondition instead of being reconciled.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.Counter;

import app.util.Preconditions;

final class EqualMerge extends CounterMerge {
	EqualMerge() {
		super((byte)0);
	}

	@Override
	public final Counter mergeValues(final Counter first, final Counter second) {
		boolean decrementsEqual = true;
		Preconditions.check(first.hasIncrements() == second.hasIncrements() && first.increments == second.increments, null);
		if (first.hasDecrements() != second.hasDecrements() || first.decrements != second.decrements) {
			decrementsEqual = false;
		}
		Preconditions.check(decrementsEqual, null);
		return first;
	}
}
