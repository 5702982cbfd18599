/*
 * Hands one loaded state to a listener's onLoaded. StateStore.notifyLoaded wraps each callback in
 * this task so that UiThread.runOrPost can run or post it.
 */
package com.zalnonex.game.savedgames;

import com.google.b.be;

final class NotifyTask implements Runnable {
	final StateStore store;
	final StateListener listener;
	final be data;

	NotifyTask(final StateStore store, final StateListener listener, final be data) {
		super();
		this.store = store;
		this.listener = listener;
		this.data = data;
	}

	@Override
	public final void run() {
		this.listener.onLoaded(this.data);
	}
}
