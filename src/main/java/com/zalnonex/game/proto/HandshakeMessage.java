/*
 * Hand-written protobuf message: the static setters store a value and set its presence bit,
 * writeTo emits only fields whose bit is set, and readField routes each parsed field through the
 * same setters. parseFrom turns received bytes into a message through PARSER.
 */
package com.zalnonex.game.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * What a player sends when a real-time room fills: whether it wants to host, and its title
 * (1: wantsHost, 2: title).
 */
public final class HandshakeMessage extends be {
	static final bi PARSER = new bi(HandshakeMessage::new);
	/**
	 * Bit 1 marks wantsHost and bit 2 title; a false wantsHost is still written once it has been
	 * set.
	 */
	private int bits;
	public boolean wantsHost;
	public String title = "";

	public static HandshakeMessage parseFrom(final byte[] bytes) throws InvalidProtocolBufferException {
		return (HandshakeMessage) PARSER.a(bytes);
	}

	public static HandshakeBuilder newBuilder() {
		return new HandshakeBuilder();
	}

	public static void setWantsHost(final HandshakeMessage message, final boolean wantsHost) {
		message.bits |= 1;
		message.wantsHost = wantsHost;
	}

	public static void setTitle(final HandshakeMessage message, final String title) {
		message.bits |= 2;
		message.title = title;
	}

	@Override
	protected void writeTo(final CodedOutputStream output) throws IOException {
		if ((this.bits & 1) != 0) {
			output.writeBool(1, this.wantsHost);
		}
		if ((this.bits & 2) != 0) {
			output.writeString(2, this.title);
		}
	}

	@Override
	protected boolean readField(final int number, final CodedInputStream input) throws IOException {
		switch (number) {
			case 1:
				// Going through the setters means a parsed message re-encodes with exactly the
				// fields it arrived with.
				setWantsHost(this, input.readBool());
				return true;
			case 2:
				setTitle(this, input.readString());
				return true;
			default:
				return false;
		}
	}
}
