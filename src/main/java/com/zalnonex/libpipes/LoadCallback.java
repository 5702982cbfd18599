package com.zalnonex.libpipes;

import android.widget.Toast;

import com.zalnonex.game.savedgames.StateListener;

// callback to load saved state
final class LoadCallback implements StateListener {
	final SaveManager owner;
	LoadCallback(SaveManager owner) { this.owner = owner; }

	@Override
	public final void onLoadFailed() {
		if (!owner.progress.isLoaded()) {
			Toast.makeText(owner.activity, "Error loading game-state", Toast.LENGTH_LONG).show();
			owner.progress.load(SaveData.getDefaultInstance(), SaveManager.stateMerger);
		}
	}

	@Override
	public final void onLoaded(Object instance) {
		// load() ignores a null state when a state already exists, but the ad controller is
		// updated either way.
		SaveData cloudState = (SaveData) instance;
		owner.progress.load(cloudState, SaveManager.stateMerger);
		owner.adController.update(!owner.progress.areAdsHidden(), owner.progress.getFirstSeenSecs() * 1000L);
	}
}
