/*
 * Local store that, after each write through the parent class succeeds, tells the owner's Android
 * BackupManager that data changed, so backups follow every local save.
 */
package com.zalnonex.libpipes;

import android.content.Context;

import com.zalnonex.game.savedgames.MergeFunction;
import com.zalnonex.game.savedgames.MergingLocalStore;

final class BackupAwareStore extends MergingLocalStore {
	final SaveManager owner;
	BackupAwareStore(SaveManager owner, Context ctx, com.google.b.bi schema, String filename, MergeFunction merger) {
		super(ctx, schema, filename, merger);
		this.owner = owner;
	}

	@Override
	protected synchronized void writeLocal(com.google.b.be msg) throws java.io.IOException {
		super.writeLocal(msg);
		owner.backupManager.dataChanged();
	}
}
