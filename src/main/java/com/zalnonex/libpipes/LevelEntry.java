/*
 * A protobuf message of two optional fields, each with a presence bit. readField stores a known
 * field and sets its bit; writeTo writes only fields whose bit is set, so a field that was never
 * set is left out even at its default.
 */
package com.zalnonex.libpipes;

import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The best result of one level: its id and the best time in seconds, kept as "stars"
 * (1: id, 2: stars).
 */
final class LevelEntry extends be {
	static final bi PARSER = new bi(LevelEntry::new);
	/**
	 * Bit 1 marks id as set, bit 2 marks stars; a set stars of 0 is still written.
	 */
	int bits;
	/**
	 * Defaults to the empty string, so getId never returns null unless null was set.
	 */
	String id = "";
	int stars;

	static LevelEntryBuilder newBuilder() {
		return new LevelEntryBuilder();
	}

	boolean hasId() {
		return (bits & 1) != 0;
	}

	String getId() {
		return id;
	}

	int getStars() {
		return stars;
	}

	@Override
	protected void writeTo(CodedOutputStream output) throws IOException {
		if ((bits & 1) != 0) output.writeString(1, id);
		if ((bits & 2) != 0) output.writeInt32(2, stars);
	}

	@Override
	protected boolean readField(int number, CodedInputStream input) throws IOException {
		switch (number) {
			case 1: id = input.readString(); bits |= 1; return true;
			case 2: stars = input.readInt32(); bits |= 2; return true;
			// Unknown field numbers return false and are left to the caller.
			default: return false;
		}
	}
}
