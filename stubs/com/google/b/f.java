// Stand-in for protobuf-lite's ByteString (com.google.b.f): an unchangeable run of bytes.
package com.google.b;

public final class f {
	final byte[] bytes;

	f(final byte[] bytes) {
		this.bytes = bytes;
	}

	/** copyFrom: a byte string holding a copy of the given bytes. */
	public static f a(final byte[] bytes) {
		return new f(bytes.clone());
	}

	/** byteAt */
	public byte a(final int index) {
		return this.bytes[index];
	}
}
