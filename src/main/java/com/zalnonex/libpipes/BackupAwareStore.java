package com.zalnonex.libpipes;

import android.content.Context;

import com.zalnonex.game.savedgames.Merger;
import com.zalnonex.game.savedgames.MergingLocalStore;
import com.zalnonex.game.savedgames.SaveCallback;

final class BackupAwareStore extends MergingLocalStore {
	final SaveManager owner;
	BackupAwareStore(SaveManager owner, Context ctx, com.google.b.bi schema, String filename, Merger merger) {
		super(ctx, schema, filename, merger);
		this.owner = owner;
	}

	/**
	 * Each local save also tells Android's BackupManager that the data changed, so the next backup
	 * picks up the new file.
	 */
	@Override
	public synchronized void save(com.google.b.be msg, SaveCallback callback) {
		super.save(msg, callback);
		owner.backupManager.dataChanged();
	}
}
