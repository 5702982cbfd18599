// Stand-in for Play Games' Room (com.google.android.gms.games.multiplayer.realtime.f): a(playerId)
// the player's participant id, b() the room id, i() participants, k() participant ids.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

public interface f {
	String a(String playerId);

	String b();

	ArrayList i();

	ArrayList k();
}
