// Stand-in for Play Games' SnapshotContents (com.google.android.gms.games.g.b_2): d() reads the
// bytes, a(byte[]) replaces them.
package com.google.android.gms.games.g;

public final class b_2 {
	private byte[] bytes;

	b_2(byte[] bytes) {
		this.bytes = bytes;
	}

	/** readFully */
	public byte[] d() {
		return bytes.clone();
	}

	/** writeBytes */
	public boolean a(byte[] content) {
		bytes = content.clone();
		return true;
	}
}
