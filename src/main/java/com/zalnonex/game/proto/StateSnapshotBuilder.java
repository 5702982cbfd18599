/*
 * Builder over a new, empty StateSnapshot, with no setters of its own.
 */
package com.zalnonex.game.proto;

import com.google.b.bf;

public final class StateSnapshotBuilder extends bf {
	StateSnapshotBuilder() {
		super(new StateSnapshot(), false);
	}
}
