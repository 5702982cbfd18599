// Stand-in for Drive's entry point (com.google.android.gms.drive.a_2 = Drive): c the app-folder
// scope, f the API (both added for snapshots).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class a_2 {
	public static final Scope c = new Scope("https://www.googleapis.com/auth/drive.appdata");
	public static final com.google.android.gms.common.api.a_2 f = new com.google.android.gms.common.api.a_2();
}
