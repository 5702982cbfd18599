/*
 * Reads and writes one named cloud snapshot through the given client and resolves conflicts each
 * time it opens it. resolveConflicts opens the snapshot, and while the result has status 4004 it
 * passes the current and conflicting bytes to the ConflictResolver and resubmits. getData and
 * commitData both start from that opened result. commitData also merges the caller's bytes with
 * the current ones before committing. Both public methods are synchronized on the instance, so two
 * open-resolve-commit cycles on one object never interleave.
 */
package com.zalnonex.game.savedgames;

import com.google.android.gms.games.e_2;

import java.io.IOException;

import app.util.Preconditions;

public class CloudSnapshot {
	private static final String TAG;
	private final String snapshotName;
	private final int policy;
	final com.google.android.gms.common.api.q client;
	protected final ConflictResolver conflictResolver;

	public CloudSnapshot(final com.google.android.gms.common.api.q client, final String snapshotName, final ConflictResolver conflictResolver) {
		this(client, snapshotName, conflictResolver, (byte)0);
	}

	private CloudSnapshot(final com.google.android.gms.common.api.q client, final String snapshotName, final ConflictResolver conflictResolver, final byte marker) {
		super();
		Preconditions.check(conflictResolver != null, null);
		Preconditions.check(snapshotName != null && snapshotName.length() > 0, null);
		this.snapshotName = snapshotName;
		this.client = client;
		this.conflictResolver = conflictResolver;
		int conflictPolicy;
		if (conflictResolver == null) {
			conflictPolicy = ((Integer) null).intValue();
		}
		else {
			conflictPolicy = -1;
		}
		// The policy is passed unchanged to the initial open call in resolveConflicts.
		this.policy = conflictPolicy;
	}

	// status code 16 marks an operation cancelled by a client disconnect or cancel
	private static boolean isCancelled(final com.google.android.gms.common.api.y result) {
		boolean cancelled;
		if (result.b().i == 16) {
			cancelled = true;
		}
		else {
			cancelled = false;
		}
		if (!cancelled && result.b().i != 16) {
			return false;
		}
		return true;
	}

	private com.google.android.gms.games.g.q resolveConflicts() throws MergeException, IOException {
		com.google.android.gms.games.g.q result = (com.google.android.gms.games.g.q)e_2.s.a(this.client, this.snapshotName, this.policy).a();
		// Counts resubmissions; the resolver runs at most five times, for retries 0 through 4,
		// before the loop gives up.
		int retries = 0;
		while (true) {
			if (result.b().a()) {
				break;
			}
			// Tested after the success check and before the status checks, so if the fifth
			// resubmission still fails the loop exits here and the code after the loop reports the
			// retry count.
			if (retries++ >= 5) {
				break;
			}
			if (isCancelled(result)) {
				throw new CancelledException("Operation cancelled due to client disconnect or cancel");
			}
			// Only 4004 is handled by resolving; any other non-success status is thrown as a
			// StatusException carrying the status.
			if (result.b().i != 4004) {
				throw new StatusException(result.b());
			}
			if (this.conflictResolver == null) {
				throw new IllegalStateException("Conflict despite automatic conflict resolution");
			}
			final com.google.android.gms.games.g.b_2 contents = result.f();
			Preconditions.check(this.conflictResolver != null, null);
			// The current and conflicting bytes go through the resolver. Its outcome is set on
			// result.f(), which the resolve call below submits.
			final byte[] current = result.c().c().d();
			final byte[] conflicting = result.e().c().d();
			contents.a((byte[]) this.conflictResolver.resolve(current, conflicting));
			final String snapshotId = result.c().b().d();
			// Both sides must name the same snapshot id, because the resubmission below goes out
			// under that single id.
			Preconditions.check(result.e().b().d().equals(snapshotId), null);
			// The new result replaces the old one, so the next pass sees either success or a fresh
			// conflict to resolve.
			result = (com.google.android.gms.games.g.q)e_2.s.a(this.client, result.d(), snapshotId, com.google.android.gms.games.g.i.a, result.f()).a();
		}
		// Reached after a success break or after running out of retries; only the second case
		// fails here.
		if (!result.b().a()) {
			if (isCancelled(result)) {
				throw new CancelledException("Operation cancelled due to client disconnect or cancel");
			}
			throw new IllegalStateException("Couldn't resolve conflicts: retries: " + retries + ", status: " + result.b().i + "/" + result.b().j);
		}
		return result;
	}

	public final synchronized byte[] getData() throws MergeException, IOException {
		// Returns the current cloud bytes after any conflicts are resolved; this method commits
		// nothing.
		return this.resolveConflicts().c().c().d();
	}

	/**
	 * Returns the bytes actually committed, which are the resolver's merge of the current cloud
	 * bytes with data rather than data itself.
	 */
	public final synchronized byte[] commitData(byte[] data) throws MergeException, IOException {
		Preconditions.check(data != null, null);
		final com.google.android.gms.games.g.q opened = this.resolveConflicts();
		final byte[] current = opened.c().c().d();
		if (this.conflictResolver != null) {
			data = (byte[]) this.conflictResolver.resolve(current, data);
		}
		// The merged bytes are written into the opened snapshot's contents so that the commit call
		// below sends them.
		opened.c().c().a(data);
		final com.google.android.gms.games.g.p commitResult = (com.google.android.gms.games.g.p)e_2.s.a(this.client, opened.c(), com.google.android.gms.games.g.i.a).a();
		// Checked before success so that a cancellation surfaces as CancelledException, not as the
		// generic commit failure.
		if (isCancelled(commitResult)) {
			throw new CancelledException("Operation cancelled due to client disconnect or cancel");
		}
		if (!commitResult.b().a()) {
			throw new IllegalStateException("failed to commit: " + commitResult.b());
		}
		return data;
	}

	static {
		TAG = CloudSnapshot.class.getSimpleName();
	}
}
