/*
 * onLoaded hands over the state as a plain Object; onLoadFailed carries no cause.
 */
package com.zalnonex.game.savedgames;

/**
 * Told on the UI thread what a StateStore loaded or saved, or that it failed.
 */
public interface StateListener {
	void onLoaded(final Object state);

	void onLoadFailed();
}
