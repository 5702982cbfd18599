package com.zalnonex.game.savedgames;

/**
 * Tells the listener that loading failed for StateStore.notifyFailed.
 */
final class NotifyFailedTask implements Runnable {
	final StateStore store;
	final StateListener listener;
	final Exception exception;

	NotifyFailedTask(final StateStore store, final StateListener listener, final Exception exception) {
		super();
		this.store = store;
		this.listener = listener;
		this.exception = exception;
	}

	@Override
	public final void run() {
		this.listener.onLoadFailed();
	}
}
