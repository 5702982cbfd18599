// Stand-in for Play Games' Participant (com.google.android.gms.games.multiplayer.f): e() whether it
// is connected to the room.
package com.google.android.gms.games.multiplayer;

public interface f {
	boolean e();
}
