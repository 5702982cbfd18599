// Stand-in for Play Games' RoomConfig (com.google.android.gms.games.multiplayer.realtime.h), built by i.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public final class h {
	public final o a;

	h(i builder) {
		// Keeps only a; Play Games' RoomConfig keeps every builder setting.
		this.a = builder.a;
	}

	/** createAutoMatchCriteria(min, max, exclusiveBitMask) */
	public static Bundle a(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}
}
