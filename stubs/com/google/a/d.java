// Stand-in for GameHelper.SignInFailureReason (com.google.a.d), made from the service error code and
// the activity result code (-100 when there was none), which nothing here reads.
package com.google.a;

public final class d {
	/**
	 * Both codes are dropped. The sample's SignInFailureReason keeps them and returns them from
	 * its getters.
	 */
	public d(int serviceErrorCode, int activityResultCode) {
	}
}
