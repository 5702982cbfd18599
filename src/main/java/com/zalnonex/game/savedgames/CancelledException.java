/*
 * Subclass of IOException, so a catch of IOException also catches a cancellation unless this type
 * is caught first.
 */
package com.zalnonex.game.savedgames;

import java.io.IOException;

/**
 * A cloud operation was cancelled, e.g. by a client disconnect; callers fall back to local state.
 */
public class CancelledException extends IOException {
	public CancelledException(final String message) {
		super(message);
	}
}
