// Stand-in for Play Games' Games entry point (com.google.android.gms.games.e_2 = Games): b the games
// scope, c the API; g achievements keep what was unlocked, j leaderboards take scores; both answer
// with a plain Intent for their screens; m real-time rooms answer an error status; o players has no
// account to name; s snapshots (kept in memory); t stats answer unset values.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.v;
import com.google.android.gms.games.g.Snapshots;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class e_2 {
	public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
	public static final a_2 c = new a_2(b);
	public static final Achievements g = new Achievements();
	public static final Leaderboards j = new Leaderboards();
	public static final RealTimeMultiplayer m = new RealTimeMultiplayer();
	public static final Players o = new Players();
	public static final Snapshots s = new Snapshots();
	public static final Stats t = new Stats();

	public static final class Achievements {
		public final Set<String> unlocked = Collections.synchronizedSet(new HashSet<String>());

		/** unlock */
		public void a(q client, String id) {
			// Kept only in this process's unlocked set. Play Games records the unlock with the
			// service for the signed-in player.
			unlocked.add(id);
		}

		/** getAchievementsIntent */
		public Intent a(q client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}

	/**
	 * Here submitScore drops the score. Play Games posts it to the leaderboard.
	 */
	public static final class Leaderboards {
		/** submitScore */
		public void a(q client, String leaderboardId, long score) {
		}

		/** getAllLeaderboardsIntent */
		public Intent a(q client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static final class RealTimeMultiplayer {
		/** STATUS_REAL_TIME_CONNECTION_FAILED: there is no room service behind the stand-in. */
		static final int ERROR = 7000;
		private final Handler handler = new Handler(Looper.getMainLooper());

		/** sendReliableMessage: reported as not sent. */
		public void a(q client, final com.google.android.gms.games.multiplayer.realtime.e callback, byte[] data, String roomId, String participantId) {
			// Returns no token here, and the data never leaves. Play Games' sendReliableMessage
			// returns a message token id.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.a(ERROR);
				}
			});
		}

		/** leave */
		public void a(q client, final com.google.android.gms.games.multiplayer.realtime.o listener, String roomId) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.a();
				}
			});
		}

		/** getWaitingRoomIntent */
		public Intent a(q client, f room) {
			return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM");
		}

		/** create: answers the error status with an empty room. */
		public void a(q client, final h config) {
			// The status is always a failure, with a non-null empty room. Play Games may pass a
			// null room when creating a room fails.
			handler.post(new Runnable() {
				@Override
				public void run() {
					config.a.a(ERROR, new EmptyRoom());
				}
			});
		}

		/** join: answers the error status with an empty room. */
		public void b(q client, final h config) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					config.a.b(ERROR, new EmptyRoom());
				}
			});
		}
	}

	static final class EmptyRoom implements f {
		@Override
		public String a(String playerId) {
			return null;
		}

		@Override
		public String b() {
			return null;
		}

		@Override
		public ArrayList i() {
			return new ArrayList();
		}

		@Override
		public ArrayList k() {
			return new ArrayList();
		}
	}

	public static final class Players {
		/** getCurrentPlayerId: there is no account, so no player id. */
		public String a(q client) {
			return null;
		}
	}

	public static final class Stats {
		/** loadPlayerStats: every stat is unset (-1). */
		public v a(q client) {
			return new v(new com.google.android.gms.games.i.g() {
				@Override
				public Status b() {
					return new Status(0);
				}

				@Override
				public com.google.android.gms.games.i.a_2 c() {
					return new UnsetStats();
				}
			});
		}
	}

	static final class UnsetStats implements com.google.android.gms.games.i.a_2 {
		@Override
		public float b() {
			return -1;
		}

		@Override
		public float c() {
			return -1;
		}

		@Override
		public int d() {
			return -1;
		}

		@Override
		public int e() {
			return -1;
		}

		@Override
		public int f() {
			return -1;
		}

		@Override
		public float g() {
			return -1;
		}

		@Override
		public float h() {
			return -1;
		}

		@Override
		public float i() {
			return -1;
		}
	}
}
