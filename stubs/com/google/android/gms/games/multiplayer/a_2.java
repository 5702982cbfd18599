// Stand-in for Play Games' Invitation (com.google.android.gms.games.multiplayer.a_2): c() its id.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface a_2 extends Parcelable {
	String c();
}
