// Stand-in for Play Games' RealTimeMessage (com.google.android.gms.games.multiplayer.realtime.a_2):
// a the sender's participant id, b the data.
package com.google.android.gms.games.multiplayer.realtime;

public final class a_2 {
	public final String a;
	public final byte[] b;

	/**
	 * Has no reliable flag, unlike RealTimeMessage's isReliable.
	 */
	public a_2(String senderParticipantId, byte[] messageData) {
		this.a = senderParticipantId;
		this.b = messageData;
	}
}
