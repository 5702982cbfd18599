/*
 * Resolves a cloud snapshot conflict by merging versions. Both raw byte arrays are parsed as
 * StateSnapshot and wrapped as VersionedState with the owning store's parser. They are merged by
 * the store's VersionMerger and serialized back to bytes. A malformed payload surfaces as an
 * unchecked RuntimeException instead of a MergeException.
 */
package com.zalnonex.game.savedgames;

import com.zalnonex.game.proto.StateSnapshot;

import com.google.protobuf.InvalidProtocolBufferException;

final class CloudConflictResolver implements ConflictResolver {
	final CloudStateStore store;

	CloudConflictResolver(final CloudStateStore store) {
		super();
		this.store = store;
	}

	private static StateSnapshot parseSnapshot(final byte[] bytes) {
		try {
			return StateSnapshot.parseFrom(bytes);
		}
		catch (InvalidProtocolBufferException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public final Object resolve(final Object o, final Object o2) throws MergeException {
		return this.store.versionMerger.merge(new VersionedState(parseSnapshot((byte[])o), this.store.parser), new VersionedState(parseSnapshot((byte[])o2), this.store.parser)).toSnapshot().o();
	}
}
