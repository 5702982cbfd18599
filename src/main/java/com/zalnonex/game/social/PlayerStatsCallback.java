/*
 * Handles the player-stats result that SocialManager requests after sign-in. On success with stats
 * present, each stat is sent to Analytics as a "player"/"stats" event whose value is scaled and
 * truncated to a long. A failed status or null stats sends nothing.
 */
package com.zalnonex.game.social;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;

import adbanner.Analytics;

final class PlayerStatsCallback implements z {
	final SocialManager owner;

	PlayerStatsCallback(SocialManager socialManager) {
		owner = socialManager;
	}

	@Override
	public final void a(y result) {
		final com.google.android.gms.games.i.g statsResult = (com.google.android.gms.games.i.g) result;
		Status status = statsResult.b();
		if (status.a()) {
			com.google.android.gms.games.i.a_2 stats = statsResult.c();
			if (stats != null) {
				logStatsEvent("churn", stats.c(), 100f);
				logStatsEvent("session_seconds", stats.b(), 60f);
				logStatsEvent("last_played_days", stats.d(), 1f);
				logStatsEvent("purchases", stats.e(), 1f);
				logStatsEvent("sessions", stats.f(), 1f);
				logStatsEvent("session_percentile", stats.g(), 100f);
				logStatsEvent("spend_percentile", stats.h(), 100f);
				logStatsEvent("spend_probability", stats.i(), 100f);
			}
		} else {
			new StringBuilder("Failed to fetch Stats Data status: ").append(status.j);
		}
	}

	/**
	 * A value of -1 marks a stat as unset and is skipped. Otherwise value * factor is truncated.
	 * For example, a churn of 0.237 times 100 gives 23.7, which is sent as 23, and a
	 * session_seconds of 1.5 times 60 gives 90.
	 */
	private void logStatsEvent(String name, float value, float factor) {
		if (value != -1) {
			new StringBuilder("player stats ").append(name).append(" ").append(value);
			Analytics
					.trackEvent("player", "stats", name, (long) (value * factor));
		} else {
			new StringBuilder("player stats ").append(name).append(" not set");
		}
	}
}
