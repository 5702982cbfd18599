/*
 * A protobuf message with three optional fields, written and read by hand: bits records which
 * fields were set, writeTo emits only those, and readField fills a field and its bit as each tag
 * arrives. Builders reach the fields through CounterBuilder.
 */
package com.zalnonex.game.proto;

import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * One named counter: how much was added and how much taken away (1: name, 2: increments,
 * 3: decrements).
 */
public final class Counter extends be {
	static final bi PARSER = new bi(Counter::new);
	/**
	 * Bit 1 marks name, 2 increments and 4 decrements; e.g. bits 5 means name and decrements were
	 * set.
	 */
	int bits;
	public String name = "";
	public int increments;
	public int decrements;

	public static CounterBuilder newBuilder() {
		return new CounterBuilder(new Counter(), false);
	}

	public CounterBuilder toBuilder() {
		return new CounterBuilder(this, true);
	}

	public boolean hasName() {
		return (this.bits & 1) != 0;
	}

	public boolean hasIncrements() {
		return (this.bits & 2) != 0;
	}

	public boolean hasDecrements() {
		return (this.bits & 4) != 0;
	}

	@Override
	protected void writeTo(final CodedOutputStream output) throws IOException {
		if (this.hasName()) {
			output.writeString(1, this.name);
		}
		// A field set to 0 is still written once its bit is set; an unset field is left out of the
		// bytes.
		if (this.hasIncrements()) {
			output.writeInt32(2, this.increments);
		}
		if (this.hasDecrements()) {
			output.writeInt32(3, this.decrements);
		}
	}

	@Override
	protected boolean readField(final int number, final CodedInputStream input) throws IOException {
		switch (number) {
			case 1:
				this.name = input.readString();
				this.bits |= 1;
				return true;
			case 2:
				this.increments = input.readInt32();
				this.bits |= 2;
				return true;
			case 3:
				this.decrements = input.readInt32();
				this.bits |= 4;
				return true;
			default:
				return false;
		}
	}
}
