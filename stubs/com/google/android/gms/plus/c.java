// Stand-in for Google+'s Plus entry point (com.google.android.gms.plus.c): c the API, d the login scope.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

public final class c {
	public static final a_2 c = new a_2();
	public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");
}
