// Stand-in for protobuf-lite's Parser (com.google.b.bi): reads a message made by factory from
// protobuf-javalite's CodedInputStream; unknown fields are skipped.
package com.google.b;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Supplier;

public final class bi {
	private final Supplier<? extends be> factory;

	public bi(final Supplier<? extends be> factory) {
		this.factory = factory;
	}

	be parse(final CodedInputStream input) throws IOException {
		final be message = this.factory.get();
		int tag;
		while ((tag = input.readTag()) != 0) {
			if (!message.readField(tag >>> 3, input)) {
				// Skipped fields are discarded, whereas protobuf-lite keeps them as unknown
				// fields.
				input.skipField(tag);
			}
		}
		// No required-field check follows, unlike protobuf-lite's parseFrom.
		return message;
	}

	private be read(final CodedInputStream input) throws InvalidProtocolBufferException {
		try {
			return this.parse(input);
		}
		catch (IOException ex) {
			throw new InvalidProtocolBufferException(ex.getMessage());
		}
	}

	/** parseFrom(InputStream) */
	public be a(final InputStream in) throws InvalidProtocolBufferException {
		return this.read(CodedInputStream.newInstance(in));
	}

	/** parseFrom(ByteString) */
	public be a(final ByteString data) throws InvalidProtocolBufferException {
		return this.read(data.newCodedInput());
	}

	/** parseFrom(byte[]) */
	public be a(final byte[] data) throws InvalidProtocolBufferException {
		return this.read(CodedInputStream.newInstance(data));
	}
}
