/*
 * Runs the cloud part of a save on the store's worker thread, after save has already merged the
 * state locally. When client.d() is false it reports the given bytes' state without contacting the
 * cloud; otherwise it commits through commitAndNotify. On any failure it reloads and reports local
 * state. Fatal merge errors post an update message; non-fatal merge errors and other exceptions
 * are logged, and IOException is not.
 */
package com.zalnonex.game.savedgames;

import java.io.IOException;

import app.util.UiThread;

final class SaveTask implements Runnable {
	final CloudStateStore store;
	final StateListener listener;
	final byte[] data;

	SaveTask(final CloudStateStore store, final StateListener listener, final byte[] data) {
		super();
		this.store = store;
		this.listener = listener;
		this.data = data;
	}

	@Override
	public final void run() {
		if (!this.store.cloudSnapshot.client.d()) {
			this.store.notifyLoaded(this.listener, this.store.deserialize(this.data).state);
		}
		else {
			try {
				this.store.commitAndNotify(this.data, this.listener);
			}
			catch (IOException ex) {
				this.store.localStore.load(this.listener);
			}
			catch (MergeException ex) {
				if (ex.fatal) {
					UiThread.post(new ErrorMessageTask(this.store, "Problems synchronizing state. Please update to the latest version."));
				}
				else {
					CloudStateStore.logError(ex, "unexpected merge exception. continueing with local state");
				}
				this.store.localStore.load(this.listener);
			}
			catch (Exception ex) {
				CloudStateStore.logError(ex, "saving to cloud failed, but state was saved locally. returning current local state.");
				this.store.localStore.load(this.listener);
			}
		}
	}
}
