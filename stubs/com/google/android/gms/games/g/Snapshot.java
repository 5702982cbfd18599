// Stand-in for Play Games' Snapshot: b() its metadata, c() its contents.
package com.google.android.gms.games.g;

public final class Snapshot {
	private final Metadata metadata;
	private final b_2 contents;

	Snapshot(String id, byte[] bytes) {
		this.metadata = new Metadata(id);
		this.contents = new b_2(bytes);
	}

	public Metadata b() {
		return metadata;
	}

	public b_2 c() {
		return contents;
	}

	/** SnapshotMetadata: d() is the snapshot id (here its unique name). */
	public static final class Metadata {
		private final String id;

		Metadata(String id) {
			this.id = id;
		}

		public String d() {
			return id;
		}
	}
}
