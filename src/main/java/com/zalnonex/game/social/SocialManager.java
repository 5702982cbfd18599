/*
 * Drives game-services sign-in and the features that need it. The constructor sets up the helper
 * with this manager as its listener and builds its client from the requested flags. It then hands
 * the helper's client to an ActivityResultDelegate and a SocialState. Leaderboards and
 * achievements open at once when signed in. Otherwise the matching action is stored in
 * pendingAction and sign-in is started on the UI thread. The callbacks e() and f() then log the
 * outcome and clear the pending action, and f() runs it first. Events are forwarded only while
 * signed in.
 */
package com.zalnonex.game.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import adbanner.Analytics;

import app.util.DebugFlags;
import app.util.ThemedDialogBuilder;
import app.util.Listener;
import app.util.PlatformSupport;

import com.google.android.gms.common.api.r;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.j_2;

import java.util.List;

public class SocialManager implements AnalyticsSink, com.google.a.c {
	
	public final com.google.a.a_2 gameHelper;
	public Activity activity;
	static final String TAG = SocialManager.class.getSimpleName();
	private com.google.a.c callbacks;
	public SocialState state;
	public final ActivityResultHandler resultHandler;
	
	private SocialManager(Activity activity, com.google.a.c callbacks, Listener config) {
		this.activity = activity;
		this.callbacks = callbacks;
		this.config = config;
		gameHelper = new com.google.a.a_2(activity);
		gameHelper.t = DebugFlags.isDebug();
		// GameHelper setup with this manager as its listener
		com.google.a.a_2 helper = gameHelper;
		// Setup marks helper.a true at its end, so a second setup on the same helper throws.
		if (helper.a) {
			com.google.a.a_2.g();
			throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
		}
		helper.y = this;
		new StringBuilder("Setup: requested clients: ").append(helper.n);
		// A builder already stored on the helper is used as is; otherwise one is made from the
		// flags in n.
		if (helper.i == null) {
			if (helper.a) {
				com.google.a.a_2.g();
				throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
			}
			r builder = new r(helper.e_3, helper, helper);
			// Each set bit of n adds its APIs. For example, n = 3 adds the e_2 API with its
			// options and scopes plus the two plus APIs, but not the drive APIs of bit 8.
			if ((helper.n & 1) != 0) {
				com.google.android.gms.common.api.a_2 api = e_2.c;
				j_2 options = helper.j;
				com.google.android.gms.common.internal.e.a(api, "Api must not be null");
				com.google.android.gms.common.internal.e.a(options, "Null options are not permitted for this Api");
				builder.c.put(api, options);
				List scopes = api.a.b();
				builder.b.addAll(scopes);
				builder.a.addAll(scopes);
				builder.a(e_2.b);
			}
			if ((helper.n & 2) != 0) {
				builder.a(com.google.android.gms.plus.c.c);
				builder.a(com.google.android.gms.plus.c.d);
			}
			if ((helper.n & 8) != 0) {
				builder.a(com.google.android.gms.drive.a_2.c);
				builder.a(com.google.android.gms.drive.a_2.f);
			}
			helper.i = builder;
		}
		// The builder is consumed and cleared, and helper.a is set last, after the client exists.
		helper.m = helper.i.b();
		helper.i = null;
		helper.a = true;
		resultHandler = new ActivityResultDelegate(activity, gameHelper.a(), config);
		state = new SocialState(activity, gameHelper.a(), this);
		// The preferences are assigned last; the connectOnStart flag is written to them in f().
		preferences = activity.getSharedPreferences("social", Context.MODE_PRIVATE);
	}

	public static SocialManager create(Activity activity, com.google.a.c callbacks, Listener config) {
		return new SocialManager(activity, callbacks, config);
	}

	final Listener config;
	public final SharedPreferences preferences;
	SignInAction pendingAction;
	/**
	 * Each action's name becomes the analytics event name used by logOutcome, spelled exactly as
	 * given here.
	 */
	private final SignInAction achievementsAction = new AchievementsAction(this, "achievments");
	private final SignInAction leaderboardAction = new LeaderboardAction(this, "leaderboard");
	private final SignInAction autoConnectAction = new SignInAction(this, "auto_connect");
	private final SignInAction autoConnectWithDialogAction = new SignInAction(this, "auto_connect_with_dialog");

	/**
	 * A null action logs nothing. Success is sent as "success" with 1 and failure as "fail" with
	 * 0.
	 */
	private static void logOutcome(SignInAction action, boolean success) {
		if (action != null) {
			Analytics.trackEvent("social", action.eventName, success ? "success" : "fail", success ? 1L : 0L);
		}
	}

	/**
	 * Callable from any thread, since the task is posted to the activity's UI thread.
	 */
	public final void runSignInCompletion() {
		activity.runOnUiThread(new SignInCompletionTask(this));
	}

	@Override
	public final void logEvent(String event) {
		// Events raised while signed out are dropped, not queued.
		if (isSignedIn()) {
			e_2.g.a(gameHelper.a(), event);
		}
	}

	@Override
	public final void logEvent(String event, long count) {
		if (isSignedIn()) {
			e_2.j.a(gameHelper.a(), event, count);
		}
	}

	/**
	 * Signed out covers both a missing client and one whose d() is false.
	 */
	public final boolean isSignedIn() {
		return gameHelper.m != null && gameHelper.m.d();
	}

	public final void showLeaderboards() {
		if (isSignedIn()) {
			activity.startActivityForResult(e_2.j
					.a(gameHelper.a()),
					com.google.a.a_2.g);
		} else {
			// The stored action runs in f() once sign-in succeeds.
			pendingAction = leaderboardAction;
			runSignInCompletion();
		}
	}

	public final void showAchievements() {
		if (isSignedIn()) {
			activity.startActivityForResult(e_2.g
					.a(gameHelper.a()),
					com.google.a.a_2.g);
		} else {
			pendingAction = achievementsAction;
			runSignInCompletion();
		}
	}

	@Override
	public final void e() {
		if (callbacks != null) {
			callbacks.e();
		}
		Analytics.setCustomDimension("gsignin=0");
		logOutcome(pendingAction, false);
		// No dialog appears when nothing was pending or when the pending action is
		// autoConnectWithDialogAction.
		if (pendingAction != null && pendingAction != autoConnectWithDialogAction) {
			int title = com.zalnonex.game.Strings.login_to_google_games_failed;
			int message = com.zalnonex.game.Strings.retry_login_message;
			int retryLabel = com.zalnonex.game.Strings.try_again;
			// The action is kept for the retry button because pendingAction is cleared at the end
			// of this method.
			SignInAction retryAction = pendingAction;
			ThemedDialogBuilder dialog = PlatformSupport
					.getInstance().createDialog(activity);
			dialog.builder.setTitle(title);
			dialog.builder.setMessage(message);
			dialog.builder.setPositiveButton(retryLabel, new RetryDialogListener(
					this, "retry", retryAction));
			dialog.builder.setNegativeButton(android.R.string.cancel,
					new RetryCancelListener(this, "retry"));
			dialog.builder.create().show();
		}
		// Clearing it prevents a later outcome from being attributed to this action.
		pendingAction = null;
	}

	@Override
	public final void f() {
		Analytics.setCustomDimension("gsignin=1");
		preferences.edit().putBoolean("connectOnStart", true).apply();
		if (pendingAction != null) {
			pendingAction.run();
		}
		logOutcome(pendingAction, true);
		pendingAction = null;
		if (callbacks != null) {
			callbacks.f();
		}
		// Requests player stats through e_2.t and hands the result to PlayerStatsCallback.
		e_2.t
				.a(gameHelper.a()).a(
						new PlayerStatsCallback(this));
	}
}
