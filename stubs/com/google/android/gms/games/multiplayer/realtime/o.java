// Stand-in for Play Games' RoomUpdateListener (com.google.android.gms.games.multiplayer.realtime.o):
// a() left, a(status, room) created, b(status, room) joined, a(room) connected.
package com.google.android.gms.games.multiplayer.realtime;

public interface o {
	void a();

	void a(int statusCode, f room);

	void b(int statusCode, f room);

	void a(f room);
}
