/*
 * Hand-written protobuf wrapper pairing a version number with opaque bytes: static setters mark
 * presence bits, writeTo emits only marked fields, and readField parses through the same setters
 * so hasVersion and hasData report what arrived. parseFrom decodes a whole byte array through
 * PARSER.
 */
package com.zalnonex.game.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A saved state together with the version of the code that wrote it (1: version, 2: data).
 */
public final class StateSnapshot extends be {
	static final bi PARSER = new bi(StateSnapshot::new);
	private int bits;
	public int version;
	/**
	 * Starts as empty bytes rather than null, so data is usable even while hasData is false.
	 */
	public ByteString data = ByteString.copyFrom(new byte[0]);

	public static StateSnapshot parseFrom(final byte[] bytes) throws InvalidProtocolBufferException {
		return (StateSnapshot) PARSER.a(bytes);
	}

	public static StateSnapshotBuilder newBuilder() {
		return new StateSnapshotBuilder();
	}

	public boolean hasVersion() {
		return (this.bits & 1) != 0;
	}

	public boolean hasData() {
		return (this.bits & 2) != 0;
	}

	public static void setVersion(final StateSnapshot snapshot, final int version) {
		snapshot.bits |= 1;
		snapshot.version = version;
	}

	public static void setData(final StateSnapshot snapshot, final ByteString data) {
		snapshot.bits |= 2;
		snapshot.data = data;
	}

	@Override
	protected void writeTo(final CodedOutputStream output) throws IOException {
		// Version 0 is written when it was set explicitly, so hasVersion on the reading side tells
		// it apart from a snapshot with no version.
		if (this.hasVersion()) {
			output.writeInt32(1, this.version);
		}
		if (this.hasData()) {
			writeBytes(output, 2, this.data);
		}
	}

	@Override
	protected boolean readField(final int number, final CodedInputStream input) throws IOException {
		switch (number) {
			case 1:
				setVersion(this, input.readInt32());
				return true;
			case 2:
				setData(this, readBytes(input));
				return true;
			default:
				return false;
		}
	}
}
