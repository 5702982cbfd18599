// Stand-in for Play Games' Snapshots API (Games.Snapshots, reached as e_2.s): snapshots are kept in
// memory for the process, by name; open, resolve and commit answer at once.
package com.google.android.gms.games.g;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.v;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots {
	private final Map<String, byte[]> saved = new HashMap<String, byte[]>();

	/** open(client, name, conflictPolicy): a new name opens empty. */
	public synchronized v a(com.google.android.gms.common.api.q client, String name, int policy) {
		// The policy is never read here, since no open can conflict.
		byte[] bytes = saved.get(name);
		return new v(new q(new Status(0), new Snapshot(name, bytes != null ? bytes : new byte[0])));
	}

	/** resolveConflict(client, conflictId, snapshotId, change, contents) */
	public synchronized v a(com.google.android.gms.common.api.q client, String conflictId, String snapshotId, i change, b_2 contents) {
		saved.put(snapshotId, contents.d());
		return a(client, snapshotId, -1);
	}

	/** commitAndClose(client, snapshot, change) */
	public synchronized v a(com.google.android.gms.common.api.q client, Snapshot snapshot, i change) {
		// Stored by name in memory only, so it is lost when the process ends. The metadata change
		// is not applied.
		saved.put(snapshot.b().d(), snapshot.c().d());
		return new v(new p(new Status(0)));
	}
}
