// Stand-in for Play Games' Snapshots.OpenSnapshotResult (com.google.android.gms.games.g.q): b()
// status, c() the opened snapshot, and for a conflict d() its id, e() the conflicting snapshot and
// f() the contents to resolve it with.
package com.google.android.gms.games.g;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;

public final class q implements y {
	private final Status status;
	private final Snapshot snapshot;

	q(Status status, Snapshot snapshot) {
		this.status = status;
		this.snapshot = snapshot;
	}

	@Override
	public Status b() {
		return status;
	}

	public Snapshot c() {
		return snapshot;
	}

	/** The stand-in store has a single writer, so an open never conflicts. */
	public String d() {
		return null;
	}

	public Snapshot e() {
		return null;
	}

	public b_2 f() {
		return null;
	}
}
