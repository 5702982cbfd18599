package com.zalnonex.game.savedgames;

import com.google.android.gms.games.e_2;

import java.io.IOException;

import app.util.Preconditions;

/**
 * Reads and writes one named cloud snapshot and settles conflicts through conflictResolver.
 */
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
			// Because a resolver is required above, the policy is always -1 here.
			conflictPolicy = -1;
		}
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

	/**
	 * Opens the snapshot and resolves up to 5 conflicts. Only status 4004 counts as a conflict;
	 * code 16 throws CancelledException and any other failure throws StatusException.
	 */
	private com.google.android.gms.games.g.q resolveConflicts() throws MergeException, IOException {
		com.google.android.gms.games.g.q q = (com.google.android.gms.games.g.q)e_2.s.a(this.client, this.snapshotName, this.policy).a();
		int n = 0;
		while (true) {
			if (q.b().a()) {
				break;
			}
			if (n++ >= 5) {
				break;
			}
			if (isCancelled(q)) {
				throw new CancelledException("Operation cancelled due to client disconnect or cancel");
			}
			if (q.b().i != 4004) {
				throw new StatusException(q.b());
			}
			if (this.conflictResolver == null) {
				throw new IllegalStateException("Conflict despite automatic conflict resolution");
			}
			final com.google.android.gms.games.g.b_2 contents = q.f();
			Preconditions.check(this.conflictResolver != null, null);
			// The current and conflicting bytes go through the resolver. The result is set on
			// q.f(), which the resolve call below submits.
			final byte[] current = q.c().c().d();
			final byte[] conflicting = q.e().c().d();
			contents.a((byte[]) this.conflictResolver.resolve(current, conflicting));
			final String snapshotId = q.c().b().d();
			// Both sides must share one snapshot id, which is passed to the resolve call.
			Preconditions.check(q.e().b().d().equals(snapshotId), null);
			q = (com.google.android.gms.games.g.q)e_2.s.a(this.client, q.d(), snapshotId, com.google.android.gms.games.g.i.a, q.f()).a();
		}
		// A status that is still unsuccessful here means the retries ran out.
		if (!q.b().a()) {
			if (isCancelled(q)) {
				throw new CancelledException("Operation cancelled due to client disconnect or cancel");
			}
			throw new IllegalStateException("Couldn't resolve conflicts: retries: " + n + ", status: " + q.b().i + "/" + q.b().j);
		}
		return q;
	}

	/**
	 * Returns the current snapshot bytes once any conflicts are resolved.
	 */
	public final synchronized byte[] getData() throws MergeException, IOException {
		return this.resolveConflicts().c().c().d();
	}

	/**
	 * Merges the given bytes with the current cloud bytes, then writes and commits the result. It
	 * returns what was written so callers can merge it back locally.
	 */
	public final synchronized byte[] commitData(byte[] resolve) throws MergeException, IOException {
		Preconditions.check(resolve != null, null);
		final com.google.android.gms.games.g.q resolveConflicts = this.resolveConflicts();
		final byte[] current = resolveConflicts.c().c().d();
		if (this.conflictResolver != null) {
			resolve = (byte[]) this.conflictResolver.resolve(current, resolve);
		}
		resolveConflicts.c().c().a(resolve);
		final com.google.android.gms.games.g.p commitResult = (com.google.android.gms.games.g.p)e_2.s.a(this.client, resolveConflicts.c(), com.google.android.gms.games.g.i.a).a();
		if (isCancelled(commitResult)) {
			throw new CancelledException("Operation cancelled due to client disconnect or cancel");
		}
		if (!commitResult.b().a()) {
			throw new IllegalStateException("failed to commit: " + commitResult.b());
		}
		return resolve;
	}

	static {
		TAG = CloudSnapshot.class.getSimpleName();
	}
}
