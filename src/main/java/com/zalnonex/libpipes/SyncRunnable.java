/*
 * Saves a freshly built state through saveStore with syncCallback, then refreshes the ad
 * controller with the ads-shown flag and the first-seen time in milliseconds.
 */
package com.zalnonex.libpipes;

final class SyncRunnable implements Runnable {
	final SaveManager owner;
	SyncRunnable(SaveManager owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.saveStore.save(owner.progress.buildState(), owner.syncCallback);
		owner.adController.update(!owner.progress.areAdsHidden(), owner.progress.getFirstSeenSecs() * 1000L);
	}
}
