/*
 * Exercises the app's Play Games sign-in, achievement and leaderboard screens, analytics hits and
 * multiplayer room results under Robolectric. Each test calls start() to commit the connectOnStart
 * preference and build a created, started MainActivity, then show() to resume it and run game
 * frames so the home screen exists. stop() tears that controller down after every test. Tests act
 * through Player's find, touch, tap and frames helpers and feed activity results straight in
 * through the activity's shadow. They check the SocialManager reached through
 * activity.gameSession.services, intents started for a result, the latest dialog and toast, and
 * the hits collected in Tracker.sent.
 */
package com.zalnonex.libpipes;

import com.google.protobuf.ByteString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalnonex.libpipes.Player.find;
import static com.zalnonex.libpipes.Player.frames;
import static com.zalnonex.libpipes.Player.tap;
import static com.zalnonex.libpipes.Player.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.badlogic.gdx.f.a.b_2;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.e_2;
import com.zalnonex.game.R;
import com.zalnonex.game.Strings;
import com.zalnonex.game.multiplayer.RoomManager;
import com.zalnonex.game.social.SocialManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Play Games jobs from MainActivity and the home screen, with the services' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowActivity shadow;
    /**
     * Replaced by every start(), so it always belongs to the newest activity.
     */
    private SocialManager services;

    /** Creates and starts the app with connectOnStart saved or not; the home screen shows on show(). */
    private void start(boolean connectOnStart) {
        // Committed synchronously before the activity is built, so the value is already stored
        // when the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("social", Context.MODE_PRIVATE).edit()
                .putBoolean("connectOnStart", connectOnStart).commit();
        // Only create and start run here, so a test can deliver an activity result before show()
        // resumes the activity.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        shadow = shadowOf(activity);
        services = activity.gameSession.services;
    }

    private void show() {
        // Resumed and made visible only now; Player.frames then advances the game so the home
        // screen's actors can be found.
        controller.postCreate(null).resume().visible();
        frames(100);
    }

    @After
    public void stop() {
        // Destroys whichever activity start() built last; the first test destroys its own first
        // activity before building a second.
        controller.pause().stop().destroy();
    }

    /** The home screen's icon button whose click listener is of this type. */
    private static b_2 icon(Class<?> listener) {
        // Returns the first b_2 from find whose listeners include an instance of the given class,
        // or null when none has one.
        for (b_2 actor : find(b_2.class)) {
            if (java.util.Arrays.stream(actor.listeners.snapshot()).anyMatch(listener::isInstance)) return actor;
        }
        return null;
    }

    private String nextStartedAction() {
        // Pops the next activity started for a result, requires request code com.google.a.a_2.g
        // and returns the intent's action for the caller to compare.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(com.google.a.a_2.g, started.requestCode);
        return started.intent.getAction();
    }

    @Test
    public void startConnectsOnlyWhenConnectOnStartIsSaved() {
        // With the preference false, even 2000 more frames after show() leave the user signed out.
        start(false);
        show();
        frames(2000);
        assertFalse(services.isSignedIn());
        // Destroyed before the second activity is built, so only one runs and stop() later acts on
        // the second.
        controller.pause().stop().destroy();
        start(true);
        show();
        assertTrue(services.isSignedIn());
    }

    @Test
    public void homeIconsSignInFirstThenOpenTheirScreensAndStatsGoToAnalytics() throws Exception {
        // Cleared and later read only under its own lock, since hits may be added from another
        // thread.
        synchronized (Tracker.sent) {
            Tracker.sent.clear();
        }
        start(false);
        show();
        // A tap while signed out starts sign-in instead of opening the screen at once, so the user
        // is still signed out right after it.
        touch(icon(AchievementsClickListener.class));
        assertFalse(services.isSignedIn());
        frames(100);
        assertTrue(services.isSignedIn());
        // A successful sign-in saves connectOnStart as true, and only then is the achievements
        // screen started.
        assertTrue(services.preferences.getBoolean("connectOnStart", false));
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextStartedAction());
        // Already signed in, so this tap opens the leaderboards screen directly.
        touch(icon(LeaderboardClickListener.class));
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextStartedAction());

        // The stats asked for at sign-in are all unset here, so none goes to analytics before the
        // later tap's hit.
        List<String> hits = new ArrayList<String>();
        // Polls up to 50 rounds of 100 ms, rebuilding hits each round as category/label from the
        // &ec and &el keys; for example &ec social with &el success becomes social/success.
        for (int wait = 0; wait < 50 && !hits.contains("homescreen/leaderboards"); wait++) {
            Thread.sleep(100);
            synchronized (Tracker.sent) {
                hits.clear();
                for (Map<String, String> hit : Tracker.sent) hits.add(hit.get("&ec") + "/" + hit.get("&el"));
            }
        }
        assertTrue(hits.toString(), hits.contains("social/success") && hits.contains("homescreen/leaderboards"));
        // Checked over every collected hit, including any sent after the leaderboards hit.
        for (String hit : hits) assertFalse(hit, hit.startsWith("player/"));
    }

    @Test
    public void aSignInCancelledInOnActivityResultIsCountedAndStops() {
        // Built but not yet resumed, so the cancelled result below arrives before show() runs any
        // frame.
        start(true);
        // The result comes while the client is still connecting.
        shadow.callOnActivityResult(com.google.a.a_2.g, Activity.RESULT_CANCELED, null);
        show();
        // Gives a sign-in retried after the cancel time to finish, which the checks below rule
        // out.
        frames(2000);
        assertFalse(services.isSignedIn());
        assertEquals(1, services.gameHelper.c());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedSignInShowsTheRetryDialog() {
        start(false);
        show();
        // Tapping the icon while signed out starts a sign-in for the failed result below to end.
        touch(icon(LeaderboardClickListener.class));
        // The sign-in resolution comes back failed (RESULT_SIGN_IN_FAILED) while connecting.
        services.gameHelper.q = new com.google.android.gms.common.a();
        shadow.callOnActivityResult(com.google.a.a_2.g, 10002, null);
        frames(100);
        assertFalse(services.isSignedIn());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(Strings.login_to_google_games_failed), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(Strings.try_again), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Nothing was started for a result, so the leaderboards screen the tap asked for never
        // opened.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void solvingAMixedColourLevelUnlocksTheColourMixerAchievement() {
        start(true);
        show();
        String mixer = activity.getString(StringKey.achievement_color_mixer);
        // Must be locked beforehand, so the final check proves this solve unlocked it.
        assertFalse(e_2.g.unlocked.contains(mixer));
        // Reaches level 1 of the hard difficulty by tapping the menu buttons that carry these
        // texts.
        tap(activity.getString(StringKey.start));
        tap(activity.getString(StringKey.dif_hard));
        tap("1");
        // Its colour-mixing tutorial is closed first.
        Player.back(activity);
        // Every tile turned from its start to its solution, as a player would.
        LevelBoard board = find(Tile.class).get(0).board;
        assertTrue(board.level.specialColors);
        for (Tile[] row : board.tiles) {
            for (Tile tile : row) {
                // Distinct rotations repeat every period quarter turns: symmetry 360 gives 4, 180
                // gives 2 and 90 gives 1.
                int period = tile.symmetry / 90;
                // Each row of the initial and solution rotations is a ByteString with one byte per
                // column.
                int from = ((ByteString) board.level.initialRotations.get(tile.row)).byteAt(tile.col);
                int to = ((ByteString) board.level.solutionRotations.get(tile.row)).byteAt(tile.col);
                // Taps are (from - to) brought into 0..period-1; adding period before the second %
                // undoes Java's negative remainder, e.g. from 1, to 3, period 4 gives -2, then 2
                // taps. No tile is tapped after the board reports solved.
                for (int taps = ((from - to) % period + period) % period; taps > 0 && !board.solved; taps--) {
                    tap(tile);
                }
            }
        }
        // Lets the game finish the solve before solved and the unlock are checked.
        frames(500);
        assertTrue(board.solved);
        assertTrue(e_2.g.unlocked.contains(mixer));
    }

    @Test
    public void roomRequestCodesCreateJoinAndLeaveARoomAndItsErrorShowsAToast() {
        start(false);
        show();
        String roomError = activity.getString(R.string.multiplayer_room_error);
        // Leaving the waiting room before the room arrives leaves it once it does, silently.
        shadow.callOnActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        shadow.callOnActivityResult(RoomManager.REQUEST_WAITING_ROOM, Activity.RESULT_CANCELED, null);
        // The frames let the pending request run out; a toast count of 0 shows nothing, not even
        // the room error, was reported.
        frames(100);
        assertEquals(0, ShadowToast.shownToastCount());

        // A fresh request with no cancel pending ends in the room error toast once frames run.
        shadow.callOnActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        frames(100);
        assertEquals(roomError, ShadowToast.getTextOfLatestToast());
        // Joining from an invitation goes through REQUEST_ROOM_EXTRA with the Invitation under the
        // invitation extra; it fails likewise, making two toasts in all.
        Intent invitation = new Intent().putExtra("invitation", new Invitation());
        shadow.callOnActivityResult(RoomManager.REQUEST_ROOM_EXTRA, Activity.RESULT_OK, invitation);
        frames(100);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(roomError, ShadowToast.getTextOfLatestToast());

        // A second request while one is pending is refused.
        shadow.callOnActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        shadow.callOnActivityResult(RoomManager.REQUEST_SELECT_PLAYERS, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.multiplayer_still_connected), ShadowToast.getTextOfLatestToast());
    }

    /** The invitation the Play Games inbox hands back. */
    static final class Invitation implements com.google.android.gms.games.multiplayer.a_2 {
        public String c() { return "invitation-1"; }
        public int describeContents() { return 0; }
        public void writeToParcel(Parcel dest, int flags) { }
    }
}
