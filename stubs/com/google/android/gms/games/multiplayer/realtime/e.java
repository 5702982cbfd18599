// Stand-in for Play Games' ReliableMessageSentCallback (com.google.android.gms.games.multiplayer.realtime.e):
// a(statusCode).
package com.google.android.gms.games.multiplayer.realtime;

public interface e {
	/**
	 * Gets only the status code. Play Games' callback also receives the token id and the recipient
	 * participant id.
	 */
	void a(int statusCode);
}
