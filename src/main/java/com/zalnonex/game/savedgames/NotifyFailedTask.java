/*
 * When run, calls the listener's onLoadFailed, which carries no details of the failure.
 */
package com.zalnonex.game.savedgames;

/**
 * Tells the listener that loading failed for StateStore.notifyFailed.
 */
final class NotifyFailedTask implements Runnable {
	final StateListener listener;

	NotifyFailedTask(final StateStore store, final StateListener listener, final Exception exception) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.onLoadFailed();
	}
}
