// Stand-in for Play Games' Snapshots.CommitSnapshotResult (com.google.android.gms.games.g.p).
package com.google.android.gms.games.g;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;

/**
 * Only a status is carried here, unlike Play Games' commit result, which also gives the committed
 * snapshot's metadata.
 */
public final class p implements y {
	private final Status status;

	p(Status status) {
		this.status = status;
	}

	@Override
	public Status b() {
		return status;
	}
}
