// Stand-in for Play Games' RealTimeMessageReceivedListener (com.google.android.gms.games.multiplayer.realtime.c).
package com.google.android.gms.games.multiplayer.realtime;

public interface c {
	void a(a_2 message);
}
