// Stand-in for Play Games' RoomConfig.Builder (com.google.android.gms.games.multiplayer.realtime.i):
// a update listener, b status listener, c message listener, d invitation id, e_3 variant,
// f invitees, g auto-match criteria; a() builds.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class i {
	final o a;
	public n b;
	public c c;
	public String d;
	public int e_3 = -1;
	public final ArrayList<String> f = new ArrayList<String>();
	public Bundle g;

	public i(o updateListener, byte marker) {
		// Null is kept as given, where Play Games' builder throws.
		this.a = updateListener;
	}

	public h a() {
		return new h(this);
	}
}
