// Stand-in for protobuf-lite's InvalidProtocolBufferException (com.google.b.ax): thrown when bytes
// can't be read as a message.
package com.google.b;

import java.io.IOException;

public class ax extends IOException {
	public ax(final String message) {
		super(message);
	}
}
