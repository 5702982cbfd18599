package com.zalnonex.game.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;

import adbanner.Analytics;
import app.util.AppInfo;
import app.util.Listener;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e_2;
import com.zalnonex.game.R;
import com.zalnonex.game.Strings;
import com.zalnonex.game.multiplayer.RoomManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    Activity activity;
    SocialManager services;
    int failed, succeeded;

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication());
        Analytics.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        services = SocialManager.create(activity, new com.google.a.c() {
            public void e() { failed++; }
            public void f() { succeeded++; }
        }, new Listener() {
            public void onResult(Object r) { ((Runnable) r).run(); }
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What MainActivity.onStart does with the helper. */
    void onStart() {
        boolean connectOnStart = services.preferences.getBoolean("connectOnStart", false);
        services.gameHelper.o = connectOnStart;
        com.google.a.a_2 gameHelper = services.gameHelper;
        gameHelper.f = (gameHelper.e_3 = services.activity).getApplicationContext();
        gameHelper.a("onStart");
        if (gameHelper.o) {
            if (!gameHelper.m.d()) {
                gameHelper.b_3 = true;
                gameHelper.m.b();
            }
        } else {
            gameHelper.u.postDelayed(new com.google.a.b_2(gameHelper), 1000L);
        }
    }

    /** What MainActivity.onActivityResult does when the sign-in resolution was cancelled. */
    void onSignInResolutionCancelled() {
        com.google.a.a_2 gameHelper = services.gameHelper;
        gameHelper.c = false;
        gameHelper.d = true;
        gameHelper.o = false;
        gameHelper.p = false;
        gameHelper.r = null;
        gameHelper.b_3 = false;
        gameHelper.m.c();
        int cancellations = gameHelper.c();
        SharedPreferences.Editor editor = gameHelper.f
                .getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
        editor.commit();
        gameHelper.a(false);
    }

    @Test
    public void onStartConnectsOnlyWhenConnectOnStartIsSaved() {
        onStart();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(services.isSignedIn());
        assertEquals(1, failed);

        services.preferences.edit().putBoolean("connectOnStart", true).commit();
        onStart();
        idle();
        assertTrue(services.isSignedIn());
        assertEquals(1, succeeded);
    }

    @Test
    public void achievementsAndLeaderboardsSignInFirstThenOpen() {
        services.logEvent("dropped_while_signed_out");
        services.showAchievements();
        assertFalse(services.isSignedIn());
        idle();
        assertTrue(services.isSignedIn());
        assertTrue(services.preferences.getBoolean("connectOnStart", false));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
        assertEquals(com.google.a.a_2.g, started.requestCode);

        services.showLeaderboards();
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());

        services.logEvent("color_mixer");
        services.logEvent("best_time", 42L);
        assertTrue(e_2.g.unlocked.contains("color_mixer"));
        assertFalse(e_2.g.unlocked.contains("dropped_while_signed_out"));
        assertEquals(Long.valueOf(42L), e_2.j.submitted.get("best_time"));
    }

    @Test
    public void cancelledSignInIsCountedAndStops() {
        services.preferences.edit().putBoolean("connectOnStart", true).commit();
        onStart();
        onSignInResolutionCancelled();
        idle();
        assertFalse(services.isSignedIn());
        assertEquals(1, services.gameHelper.c());
        assertEquals(1, failed);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedSignInShowsTheRetryDialog() {
        services.showLeaderboards();
        // The client reports that it could not connect.
        services.gameHelper.a(new com.google.android.gms.common.a(4));
        idle();
        assertFalse(services.isSignedIn());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(Strings.login_to_google_games_failed), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(Strings.try_again), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void playerStatsGoToAnalyticsScaledAndUnsetOnesSkipped() throws Exception {
        synchronized (Tracker.sent) {
            Tracker.sent.clear();
        }
        new PlayerStatsCallback(services).a(new com.google.android.gms.games.i.g() {
            public Status b() { return new Status(0); }
            public com.google.android.gms.games.i.a_2 c() {
                return new com.google.android.gms.games.i.a_2() {
                    public float b() { return 1.5f; }
                    public float c() { return 0.257f; }
                    public int d() { return -1; }
                    public int e() { return -1; }
                    public int f() { return 3; }
                    public float g() { return -1; }
                    public float h() { return -1; }
                    public float i() { return 0.5f; }
                };
            }
        });
        Map<String, String> values = new HashMap<String, String>();
        for (int wait = 0; wait < 50 && !values.containsKey("spend_probability"); wait++) {
            Thread.sleep(100);
            synchronized (Tracker.sent) {
                for (Map<String, String> hit : Tracker.sent) {
                    if ("player".equals(hit.get("&ec"))) {
                        values.put(hit.get("&el"), hit.get("&ev"));
                    }
                }
            }
        }
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("churn", "25");
        expected.put("session_seconds", "90");
        expected.put("sessions", "3");
        expected.put("spend_probability", "50");
        assertEquals(expected, values);
    }

    @Test
    public void roomRequestCodesCreateJoinAndLeaveThroughTheService() {
        ActivityResultHandler rooms = services.resultHandler;
        String roomError = activity.getString(R.string.multiplayer_room_error);
        // Leaving the waiting room before the room arrives leaves it once it does, silently.
        rooms.onActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        rooms.onActivityResult(RoomManager.REQUEST_WAITING_ROOM, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        rooms.onActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        idle();
        assertEquals(roomError, ShadowToast.getTextOfLatestToast());

        Intent invitation = new Intent().putExtra("invitation", new Invitation());
        rooms.onActivityResult(RoomManager.REQUEST_ROOM_EXTRA, Activity.RESULT_OK, invitation);
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(roomError, ShadowToast.getTextOfLatestToast());

        // A second request while one is pending is refused, and the pending room is left.
        rooms.onActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        rooms.onActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.multiplayer_still_connected), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    static final class Invitation implements com.google.android.gms.games.multiplayer.a_2 {
        public String c() { return "invitation-1"; }
        public int describeContents() { return 0; }
        public void writeToParcel(Parcel dest, int flags) { }
    }
}
