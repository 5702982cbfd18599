// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): a result's status
// code (i, 0 = success) and message (j).
package com.google.android.gms.common.api;

public final class Status {
	public final int i;
	public final String j;

	public Status(int code) {
		this(code, null);
	}

	public Status(int code, String message) {
		this.i = code;
		this.j = message;
	}

	/** isSuccess */
	public boolean a() {
		return i <= 0;
	}

	@Override
	public String toString() {
		return "Status{statusCode=" + i + ", resolution=null, message=" + j + "}";
	}
}
