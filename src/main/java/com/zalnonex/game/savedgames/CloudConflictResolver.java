package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.StateSnapshot;

import com.google.b.ax;

final class CloudConflictResolver implements ConflictResolver {
	final CloudStateStore store;

	CloudConflictResolver(final CloudStateStore store) {
		super();
		this.store = store;
	}

	private static StateSnapshot parseSnapshot(final byte[] array) {
		try {
			return StateSnapshot.parseFrom(array);
		}
		catch (ax ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public final Object resolve(final Object o, final Object o2) throws MergeException {
		final byte[] array = (byte[])o;
		final byte[] array2 = (byte[])o2;
		return this.store.versionMerger.merge(new VersionedState(parseSnapshot(array), this.store.parser), new VersionedState(parseSnapshot(array2), this.store.parser)).toSnapshot().o();
	}
}
