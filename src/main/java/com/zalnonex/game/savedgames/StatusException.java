/*
 * Unchecked exception carrying the code and message copied from status.i and status.j, for
 * non-success results not handled as conflicts; getMessage formats both values.
 */
package com.zalnonex.game.savedgames;

import com.google.android.gms.common.api.Status;

public final class StatusException extends RuntimeException {
	public final int statusCode;

	public final String statusMessage;

	public StatusException(final Status status) {
		super();
		this.statusCode = status.i;
		this.statusMessage = status.j;
	}

	@Override
	public final String getMessage() {
		return "Unexpected status code: " + this.statusCode + ", statusMessage: " + this.statusMessage;
	}
}
