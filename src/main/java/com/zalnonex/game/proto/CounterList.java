/*
 * Repeated-field message holding Counter entries in arrival order: each field 1 that is read
 * appends one parsed Counter, and writeTo writes them all back as field 1 in list order.
 */
package com.zalnonex.game.proto;

import com.google.b.be;
import com.google.b.bi;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The counters of one counted value, one per device plus initial_value (1: counters).
 */
public final class CounterList extends be {
	public static final bi PARSER = new bi(CounterList::new);
	public List<Counter> counters = new ArrayList<Counter>();

	public static CounterListBuilder newBuilder() {
		return new CounterListBuilder();
	}

	@Override
	protected be copy() {
		final CounterList copy = (CounterList) super.copy();
		// A new list, so adding to the copy leaves this one's list unchanged; the Counter objects
		// themselves are shared.
		copy.counters = new ArrayList<Counter>(this.counters);
		return copy;
	}

	@Override
	protected void writeTo(final CodedOutputStream output) throws IOException {
		for (final Counter counter : this.counters) {
			writeMessage(output, 1, counter);
		}
	}

	@Override
	protected boolean readField(final int number, final CodedInputStream input) throws IOException {
		if (number != 1) {
			// Any other field number is declined by returning false.
			return false;
		}
		this.counters.add((Counter) readMessage(input, Counter.PARSER));
		return true;
	}
}
