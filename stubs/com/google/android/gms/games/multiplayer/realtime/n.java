// Stand-in for Play Games' RoomStatusUpdateListener (com.google.android.gms.games.multiplayer.realtime.n).
package com.google.android.gms.games.multiplayer.realtime;

/**
 * No callback here takes participant ids, unlike Play Games' listener, whose peer callbacks also
 * receive a list of them.
 */
public interface n {
	void a();

	void b();

	void a(f room);

	void b(f room);

	void c(f room);

	void d(f room);

	void e(f room);

	void f(f room);

	void g(f room);

	void h(f room);

	void i(f room);

	void j(f room);
}
