/*
 * Keeps game state in sync between a local file store and one cloud snapshot. save merges the new
 * state into local storage on the caller's thread, then queues a SaveTask; load queues a LoadTask.
 * Both tasks run one at a time on a single daemon thread. merge is the shared step: it combines
 * cloud bytes with local state through the VersionMerger and writes the result locally. Callers
 * treat its non-null SyncResult.cloudData as bytes still to commit, and commitAndNotify repeats
 * commit-then-merge until none remain.
 */
package com.zalnonex.game.savedgames;

import android.content.Context;

import com.zalnonex.game.proto.StateSnapshot;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.b.be;
import com.google.b.bi;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.CrashReporter;
import app.util.DebugFlags;
import app.util.Preconditions;

public class CloudStateStore extends StateStore {
	private static final String TAG = CloudStateStore.class.getSimpleName();
	final CloudSnapshot cloudSnapshot;
	private final ExecutorService executorService;
	final MergingLocalStore localStore;
	final VersionMerger versionMerger;
	final bi parser;
	final Context context;
	protected final int version;

	public CloudStateStore(final Context context, final com.google.android.gms.common.api.q client, final String snapshotName, final MergingLocalStore mergingLocalStore, final VersionMerger versionMerger, final bi parser, final int version) {
		super();
		this.context = context;
		this.localStore = mergingLocalStore;
		this.versionMerger = versionMerger;
		this.parser = parser;
		this.version = version;
		// The resolver keeps this store and reads versionMerger and parser from it during
		// conflicts, which is why those fields are assigned first.
		this.cloudSnapshot = new CloudSnapshot(client, snapshotName, new CloudConflictResolver(this));
		// One thread keeps load and save tasks in submission order; daemon threads don't keep the
		// JVM alive.
		this.executorService = Executors.newSingleThreadExecutor(new DaemonThreadFactory(this));
	}

	/**
	 * Merges the given cloud data into the local state and stores the result locally when it differs.
	 */
	final synchronized SyncResult merge(final byte[] data) throws MergeException, IOException {
		Preconditions.check(data != null, null);
		final be localState = this.localStore.readLocal();
		VersionedState local;
		if (localState == null) {
			local = null;
		}
		else {
			// Local state is wrapped with this store's version so that its serialized bytes have
			// the same shape as the cloud bytes compared below.
			local = new VersionedState(this.version, localState);
		}
		byte[] localData;
		if (localState == null) {
			localData = null;
		}
		else {
			localData = local.toSnapshot().o();
		}
		// Identical bytes mean nothing to merge or write; the null cloudData tells callers there
		// is nothing to commit.
		if (Arrays.equals(data, localData)) {
			if (DebugFlags.isDebug()) {
				Preconditions.check(Arrays.equals(data, localData), null);
				if (data != null) {
					// In debug builds, merging a state with an identical copy must reproduce the
					// same bytes.
					Preconditions.check(Arrays.equals(this.versionMerger.merge(this.deserialize(data), this.deserialize(localData)).toSnapshot().o(), data), null);
				}
			}
			return new SyncResult(null, localData);
		}
		VersionedState merged = this.deserialize(data);
		// With no local file, the cloud state is taken as it is.
		if (localState != null) {
			merged = this.versionMerger.merge(local, merged);
		}
		final byte[] mergedData = merged.toSnapshot().o();
		// The merge may add nothing that local state lacks, for example when the cloud is behind;
		// then nothing is written and nothing is returned to commit.
		if (Arrays.equals(mergedData, localData)) {
			return new SyncResult(null, localData);
		}
		// Goes through MergingLocalStore.writeLocal, which merges again with the file contents
		// before writing.
		this.localStore.writeLocal(merged.state);
		return new SyncResult(mergedData, localData);
	}

	/**
	 * Commits the data to the cloud and merges the result back until nothing new is left to commit,
	 * then reports the committed state.
	 */
	final void commitAndNotify(byte[] data, final StateListener listener) throws MergeException, IOException {
		// Caps the loop at six commits, one initial and five repeats; a sixth non-null merge ends
		// the loop with data still set and trips the check below.
		int retries = 0;
		byte[] committed;
		while (true) {
			committed = this.cloudSnapshot.commitData(data);
			// Non-null only when folding the committed bytes into local state changed it; those
			// merged bytes become the next commit.
			data = this.merge(committed).cloudData;
			if (data == null || retries >= 5) {
				break;
			}
			retries++;
		}
		Preconditions.checkOrFail(data == null, "Probably infinite save loop: " + retries);
		// The listener receives the state parsed from the last committed bytes.
		this.notifyLoaded(listener, this.deserialize(committed).state);
	}

	private void post(final Runnable runnable) {
		this.executorService.execute(runnable);
	}

	protected static void logError(final Throwable t, final String message) {
		CrashReporter.report(t, message);
	}

	protected static boolean isDebug() {
		return DebugFlags.isDebug();
	}

	/**
	 * Parses StateSnapshot bytes, wrapped or unwrapped, through VersionedState; a malformed
	 * payload becomes an unchecked RuntimeException.
	 */
	final VersionedState deserialize(final byte[] bytes) {
		try {
			final StateSnapshot snapshot = StateSnapshot.parseFrom(bytes);
			return new VersionedState(snapshot, this.parser);
		}
		catch (InvalidProtocolBufferException ex) {
			throw new RuntimeException(ex);
		}
	}

	protected static void onOffline() {
	}

	protected static void onCancelled() {
	}

	@Override
	public final void load(final StateListener stateListener) {
		this.post(new LoadTask(this, stateListener));
	}

	@Override
	public final void save(final be state, final StateListener stateListener) {
		Exception ex;
		try {
			new StringBuilder("save called: ").append(state);
			// Wrapped with this store's version; merge writes any merged result locally before any
			// cloud work is queued.
			final byte[] data = new VersionedState(this.version, state).toSnapshot().o();
			final byte[] merged = this.merge(data).cloudData;
			// When merging changed nothing locally, cloudData is null and the original bytes are
			// committed instead.
			final byte[] toCommit = merged != null ? merged : data;
			this.post(new SaveTask(this, stateListener, toCommit));
			return;
		}
		catch (IOException ioException) {
			ex = ioException;
		}
		catch (MergeException mergeException) {
			ex = mergeException;
			// Debug builds crash on merge failures; other builds fall through and report the
			// failure to the listener.
			if (isDebug()) {
				throw new RuntimeException(ex);
			}
		}
		this.notifyFailed(stateListener, ex);
	}
}
