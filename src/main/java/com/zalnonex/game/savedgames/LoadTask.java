/*
 * Runs a load on the store's worker thread. When client.d() is false it loads the local file.
 * Otherwise it fetches the cloud bytes and merges them into local state. It then reports the local
 * result, or, if the merge produced new bytes, commits them and reports through commitAndNotify.
 * Every failure falls back to loading local state, except that debug builds rethrow unexpected
 * exceptions.
 */
package com.zalnonex.game.savedgames;

import app.util.UiThread;

final class LoadTask implements Runnable {
	final CloudStateStore store;
	final StateListener listener;

	LoadTask(final CloudStateStore store, final StateListener listener) {
		super();
		this.store = store;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (!this.store.cloudSnapshot.client.d()) {
			CloudStateStore.onOffline();
			this.store.localStore.load(this.listener);
		}
		else {
			try {
				final byte[] data = this.store.cloudSnapshot.getData();
				final SyncResult result = this.store.merge(data);
				// Null means the merge left local state unchanged, so localData already holds the
				// result.
				if (result.cloudData == null) {
					this.store.notifyLoaded(this.listener, this.store.deserialize(result.localData).state);
				}
				else {
					this.store.commitAndNotify(result.cloudData, this.listener);
				}
			}
			catch (CancelledException cancelledException) {
				CloudStateStore.onCancelled();
				this.store.localStore.load(this.listener);
			}
			catch (MergeException ex) {
				// Fatal merge errors also post an update message to the UI thread before falling
				// back to local state.
				if (ex.fatal) {
					UiThread.post(new ErrorMessageTask(this.store, "Problems synchronizing state. Please update to the latest version."));
				}
				this.store.localStore.load(this.listener);
			}
			catch (Exception ex) {
				if (CloudStateStore.isDebug()) {
					throw new RuntimeException(ex);
				}
				CloudStateStore.logError(ex, "failure loading from cloud, loading from local disk instead.");
				this.store.localStore.load(this.listener);
			}
		}
	}
}
