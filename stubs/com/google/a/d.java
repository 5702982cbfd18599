// Stand-in for GameHelper.SignInFailureReason (com.google.a.d): the service error code and the
// activity result code (-100 when there was none).
package com.google.a;

public final class d {
	final int a;
	final int b;

	public d(int serviceErrorCode, int activityResultCode) {
		this.a = serviceErrorCode;
		this.b = activityResultCode;
	}
}
