/*
 * When run, reloads the save store into SaveManager's loadCallback; the owner is the only state it
 * holds.
 */
package com.zalnonex.libpipes;

final class RefreshRunnable implements Runnable {
	final SaveManager owner;
	RefreshRunnable(SaveManager owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.saveStore.load(owner.loadCallback);
	}
}
