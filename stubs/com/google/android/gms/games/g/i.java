// Stand-in for Play Games' SnapshotMetadataChange (com.google.android.gms.games.g.i): a is the
// empty change (EMPTY_CHANGE).
package com.google.android.gms.games.g;

public final class i {
	public static final i a = new i();

	private i() {
	}
}
