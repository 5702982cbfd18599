// Stand-in for GameHelperUtils (com.google.a.e): a(int) names an activity response code for logs.
package com.google.a;

import android.app.Activity;

public final class e {
	public static String a(int respCode) {
		switch (respCode) {
			case Activity.RESULT_OK:
				return "RESULT_OK";
			case Activity.RESULT_CANCELED:
				return "RESULT_CANCELED";
			case 10001:
				return "RESULT_RECONNECT_REQUIRED";
			case 10002:
				return "SIGN_IN_FAILED";
			// Other Games activity result codes, which the sample's utility names, come back here
			// as bare numbers.
			default:
				return String.valueOf(respCode);
		}
	}
}
