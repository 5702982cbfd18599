/*
 * Runnable that shows the message as a long Toast with the store's context; a Toast has to be
 * shown from the UI thread, which is why it is posted there.
 */
package com.zalnonex.game.savedgames;

import android.widget.Toast;

/**
 * Shows a sync problem to the player; posted to the UI thread.
 */
final class ErrorMessageTask implements Runnable {
	final CloudStateStore store;
	final String message;

	ErrorMessageTask(final CloudStateStore store, final String message) {
		super();
		this.store = store;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.store.context, this.message, Toast.LENGTH_LONG).show();
	}
}
