/*
 * onLoaded casts the loaded instance to SaveData and passes it to progress.load together with the
 * shared SaveManager.stateMerger. A failed load is ignored, so local progress stays as it was.
 */
package com.zalnonex.libpipes;

import com.zalnonex.game.savedgames.StateListener;

// callback to a save: the stored state (which may hold progress from other devices) is merged back
final class SyncCallback implements StateListener {
	final SaveManager owner;
	SyncCallback(SaveManager owner) { this.owner = owner; }

	@Override
	public final void onLoadFailed() {
	}

	@Override
	public final void onLoaded(Object instance) {
		owner.progress.load((SaveData) instance, SaveManager.stateMerger);
	}
}
