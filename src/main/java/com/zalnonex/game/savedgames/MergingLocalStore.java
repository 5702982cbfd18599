/*
 * A local store whose writes first merge the new state with what is on disk. The write then
 * requires, through checkOrFail, that the merge equals the new state byte for byte, so stored
 * progress isn't dropped. With no file yet, the new state is written as it is.
 */
package com.zalnonex.game.savedgames;

import android.content.Context;

import com.google.b.be;
import com.google.b.bi;

import java.io.IOException;
import java.util.Arrays;

import app.util.Preconditions;

public class MergingLocalStore extends LocalStateStore {
	private final MergeFunction mergeFunction;

	public MergingLocalStore(final Context context, final bi parser, final String fileName, final MergeFunction mergeFunction) {
		super(context, parser, fileName);
		this.mergeFunction = mergeFunction;
	}

	@Override
	protected synchronized void writeLocal(final be toSave) throws IOException {
		final be local = this.readLocal();
		be state;
		if (local == null) {
			state = toSave;
		}
		else {
			// The new state is passed first and the stored one second.
			final be merged = (be)this.mergeFunction.merge(toSave, local);
			Preconditions.checkOrFail(Arrays.equals(merged.o(), toSave.o()), "current local state has further progress than data to be saved.");
			state = merged;
		}
		super.writeLocal(state);
	}
}
