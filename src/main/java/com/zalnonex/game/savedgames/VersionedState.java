/*
 * Pairs a state message with the version it was saved under and converts it to and from the
 * StateSnapshot wrapper. The snapshot constructor reads the version and parses the inner data.
 * toSnapshot writes the version and the serialized state back.
 */
package com.zalnonex.game.savedgames;

import com.google.protobuf.ByteString;
import com.zalnonex.game.proto.StateSnapshot;
import com.zalnonex.game.proto.StateSnapshotBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.b.be;
import com.google.b.bi;

import app.util.Preconditions;

public final class VersionedState {
	public final int version;
	final be state;

	public VersionedState(final int version, final be state) {
		super();
		this.version = version;
		this.state = state;
	}

	public VersionedState(final StateSnapshot snapshot, final bi parser) {
		super();
		this.version = snapshot.version;
		try {
			// The wrapped form is recognized by the presence of a version, not by the presence of
			// data.
			if (snapshot.hasVersion()) {
				this.state = (be) parser.a(snapshot.data);
			}
			else {
				// Data without a version wrapper is the state itself.
				Preconditions.check(!snapshot.hasData(), null);
				this.state = (be) parser.a(snapshot.n());
			}
		}
		catch (InvalidProtocolBufferException ex) {
			throw new RuntimeException(ex);
		}
	}

	public final StateSnapshot toSnapshot() {
		final StateSnapshotBuilder builder = StateSnapshot.newBuilder();
		builder.f();
		StateSnapshot.setVersion((StateSnapshot) builder.a, this.version);
		final ByteString data = this.state.n();
		builder.f();
		StateSnapshot.setData((StateSnapshot) builder.a, data);
		// Both fields are always set, so parsing this snapshot back takes the versioned branch of
		// the constructor.
		return (StateSnapshot) builder.h();
	}
}
