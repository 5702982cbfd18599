/*
 * Common base for the local and cloud stores. Results of load and save reach the listener through
 * notifyLoaded and notifyFailed, which wrap the callback in a task handed to UiThread.runOrPost.
 */
package com.zalnonex.game.savedgames;

import com.google.b.be;

import app.util.UiThread;

public abstract class StateStore {
	public abstract void load(final StateListener listener);

	protected final void notifyLoaded(final StateListener stateListener, final be state) {
		UiThread.runOrPost(new NotifyTask(this, stateListener, state));
	}

	protected final void notifyFailed(final StateListener stateListener, final Exception ex) {
		UiThread.runOrPost(new NotifyFailedTask(this, stateListener, ex));
	}

	public abstract void save(final be state, final StateListener listener);
}
