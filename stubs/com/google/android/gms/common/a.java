// Stand-in for Play services' ConnectionResult (com.google.android.gms.common.a): a failed
// connection's error code (c_3). It offers no resolution, so the sign-in helper gives up on it.
package com.google.android.gms.common;

public final class a {
	public final int c_3;

	public a(int errorCode) {
		this.c_3 = errorCode;
	}
}
