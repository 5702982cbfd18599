// Stand-in for protobuf-lite's Parser (com.google.b.bi): reads a message made by factory from
// protobuf-javalite's CodedInputStream; unknown fields are skipped.
package com.google.b;

import com.google.protobuf.CodedInputStream;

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
				input.skipField(tag);
			}
		}
		return message;
	}

	private be read(final CodedInputStream input) throws ax {
		try {
			return this.parse(input);
		}
		catch (IOException ex) {
			throw new ax(ex.getMessage());
		}
	}

	/** parseFrom(InputStream) */
	public be a(final InputStream in) throws ax {
		return this.read(CodedInputStream.newInstance(in));
	}

	/** parseFrom(ByteString) */
	public be a(final f data) throws ax {
		return this.read(CodedInputStream.newInstance(data.bytes));
	}

	/** parseFrom(byte[]) */
	public be a(final byte[] data) throws ax {
		return this.read(CodedInputStream.newInstance(data));
	}
}
