/*
 * Builder over a new, empty HandshakeMessage, with no setters of its own.
 */
package com.zalnonex.game.proto;

import com.google.b.bf;

public final class HandshakeBuilder extends bf {
	HandshakeBuilder() {
		super(new HandshakeMessage(), false);
	}
}
