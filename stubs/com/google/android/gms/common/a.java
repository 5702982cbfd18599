// Stand-in for Play services' ConnectionResult (com.google.android.gms.common.a): a failed
// connection's error code (c_3). The stand-in client never fails, so it makes none.
package com.google.android.gms.common;

public final class a {
	public int c_3;
}
