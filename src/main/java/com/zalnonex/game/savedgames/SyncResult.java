/*
 * Immutable holder of two byte arrays, stored as given rather than copied, so later writes to
 * those arrays show through.
 */
package com.zalnonex.game.savedgames;

/**
 * The outcome of CloudStateStore.merge: cloudData is the merged snapshot still to be committed
 * (null when there is nothing new), localData the local snapshot before the merge.
 */
final class SyncResult {
	final byte[] cloudData;
	final byte[] localData;

	SyncResult(final byte[] cloudData, final byte[] localData) {
		super();
		this.cloudData = cloudData;
		this.localData = localData;
	}
}
