// Stand-in for protobuf-lite's GeneratedMessageLite (com.google.b.be): the base of the hand-written
// messages. A message writes its set fields in writeTo and reads one field at a time in readField;
// the wire format itself is protobuf-javalite's CodedOutputStream and CodedInputStream.
package com.google.b;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unknown fields are not kept, so writing a parsed message drops them; protobuf-lite's
 * GeneratedMessageLite keeps and rewrites them.
 */
public abstract class be implements Cloneable {
	/** Writes the fields that are set, in field-number order. */
	protected abstract void writeTo(CodedOutputStream output) throws IOException;

	/** Reads the value of field number; false when the message has no such field (it is skipped). */
	protected abstract boolean readField(int number, CodedInputStream input) throws IOException;

	/** writeTo(OutputStream) */
	public final void a(final OutputStream out) throws IOException {
		final CodedOutputStream output = CodedOutputStream.newInstance(out);
		this.writeTo(output);
		output.flush();
	}

	/** toByteArray */
	public final byte[] o() {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			this.a(out);
		}
		catch (IOException ex) {
			// This stub throws IllegalStateException here; protobuf-lite throws RuntimeException.
			throw new IllegalStateException(ex);
		}
		return out.toByteArray();
	}

	/** toByteString */
	public final ByteString n() {
		return ByteString.copyFrom(this.o());
	}

	/** A copy for a builder to change; messages holding lists give the copy its own lists. */
	protected be copy() {
		try {
			return (be) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}

	protected static void writeBytes(final CodedOutputStream output, final int number, final ByteString value) throws IOException {
		output.writeBytes(number, value);
	}

	protected static void writeMessage(final CodedOutputStream output, final int number, final be value) throws IOException {
		output.writeByteArray(number, value.o());
	}

	protected static ByteString readBytes(final CodedInputStream input) throws IOException {
		return input.readBytes();
	}

	protected static be readMessage(final CodedInputStream input, final bi parser) throws IOException {
		return parser.parse(CodedInputStream.newInstance(input.readByteArray()));
	}
}
