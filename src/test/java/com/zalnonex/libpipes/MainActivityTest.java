/*
 * Drives MainActivity through Player and checks which banner shows on each screen and in each
 * orientation. It also checks how a no-ads purchase result changes the progress and the banners,
 * and how rewarded videos add hints under a cooldown and a hint count read from the default
 * preferences. Each test gets a fresh controller from start(), and finish() stops it. Tests that
 * restart call Player.stop and then start() themselves, so finish() only stops the latest
 * controller. Progress is read through activity.gameSession.progress, and getLives is what the
 * tests count as hints.
 */
package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalnonex.libpipes.Player.frames;
import static com.zalnonex.libpipes.Player.tap;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.zalnonex.ads.AdProvider;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app as Android starts it: the manifest's PipesApplication, then MainActivity with its banners. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        controller = Player.start();
        activity = controller.get();
    }

    private static com.badlogic.gdx.f.a.e root() {
        return ((com.badlogic.gdx.f.a.j) com.badlogic.gdx.h.input.getInputProcessor()).d;
    }

    /**
     * Each banner must be VISIBLE or GONE, never INVISIBLE, so a hidden banner that still takes
     * layout space fails the check.
     */
    private void assertBanners(boolean big, boolean small) {
        assertEquals(big ? View.VISIBLE : View.GONE, activity.bigBanner.getVisibility());
        assertEquals(small ? View.VISIBLE : View.GONE, activity.smallBanner.getVisibility());
    }

    /**
     * Sets the qualifier and passes the configuration change to the activity, so the banner check
     * after it sees how the activity handles the new orientation.
     */
    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange();
    }

    @After
    public void finish() {
        // Undoes the video test's setting of "video_ads" to "1" before stopping, so the next
        // test's activity starts without it.
        com.appbrain.j.b().set("video_ads", null);
        Player.stop(controller);
    }

    @Test
    public void homeAndMapShowTheBigBannerInPortraitOtherScreensAndLandscapeTheSmallOne() {
        assertTrue(activity.getApplication() instanceof PipesApplication);
        assertTrue(root().I.a(0) instanceof HomeScreen);
        assertBanners(true, false);
        // Landscape swaps the big banner for the small one, and turning back to portrait restores
        // the big one.
        rotate("+land");
        assertBanners(false, true);
        rotate("+port");
        assertBanners(true, false);

        // tap(String) taps the button holding the label with this text, then runs frames so the
        // next screen comes up.
        tap(activity.getString(StringKey.start));
        tap(activity.getString(StringKey.dif_easy));
        assertTrue(root().I.a(0) instanceof LevelTile);
        assertBanners(true, false);
        // The level picker keeps the big banner, while tapping level "1" opens the puzzle, which
        // shows the small banner even in portrait.
        tap("1");
        assertTrue(root().I.a(0) instanceof PuzzleGameView);
        assertBanners(false, true);
    }

    @Test
    public void anAdMobPurchaseOfNoAdsGrantsItHidesTheBannersAndIsThenRefused() {
        // The test expects this call to return true for "no_ads" before the purchase and false
        // after it, while "5_hints" stays true.
        assertTrue(activity.a("no_ads"));
        // A one-element array, so the local class can count its c() calls.
        final int[] finished = new int[1];
        class Result implements com.google.android.gms.ads.purchase.b_2 {
            final int code;

            Result(int code) {
                this.code = code;
            }

            public String a() {
                return "no_ads";
            }

            public int b() {
                return code;
            }

            public void c() {
                finished[0]++;
            }
        }
        // A canceled result changes nothing: the big banner stays and c() is not called.
        activity.a(new Result(Activity.RESULT_CANCELED));
        assertBanners(true, false);
        assertEquals(0, finished[0]);

        // Frames run so work posted by the OK result can happen; after them c() has run exactly
        // once, ads are hidden and both banners are gone.
        activity.a(new Result(Activity.RESULT_OK));
        frames(100);
        assertEquals(1, finished[0]);
        assertTrue(activity.gameSession.progress.areAdsHidden());
        assertBanners(false, false);
        // The banners stay gone in landscape too, where the small banner would otherwise show.
        rotate("+land");
        assertBanners(false, false);
        assertFalse(activity.a("no_ads"));
        assertTrue(activity.a("5_hints"));
    }

    @Test
    public void theShopsVideoAddsHintsThatStaySavedAndWaitsForItsCooldown() throws Exception {
        // Restarts so the activity is created with "video_ads" set to "1"; the controller from
        // @Before is stopped first.
        Player.stop(controller);
        com.appbrain.j.b().set("video_ads", "1");
        start();
        Game game = Player.game(activity);
        int hints = activity.gameSession.progress.getLives();
        // Opens the shop and taps the video button; 300 ms of frames let the reward and its toast
        // arrive.
        tap(Player.picture(game, "shop.png"));
        tap(Player.picture(game, "video.png"));
        frames(300);
        assertEquals(activity.getString(StringKey.hints_added), ShadowToast.getTextOfLatestToast());
        assertEquals(hints + 1, activity.gameSession.progress.getLives());

        // A new start reads the saved count, so the extra hint is still there.
        Player.stop(controller);
        start();
        game = Player.game(activity);
        assertEquals(hints + 1, activity.gameSession.progress.getLives());
        int toasts = ShadowToast.shownToastCount();
        // A second video right away is held back by the cooldown, so no new toast appears and no
        // hint is added.
        tap(Player.picture(game, "shop.png"));
        tap(Player.picture(game, "video.png"));
        frames(300);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(hints + 1, activity.gameSession.progress.getLives());
    }

    @Test
    public void rewardedVideosNeedReadinessTheCooldownAndHintsToGiveAndAddThemWithAToast() {
        // The test switches the fake provider's readiness; show() grants the reward at once
        // through HintAddCallback, with no video.
        final boolean[] ready = {false};
        AdProvider video = new AdProvider() {
            public void show(Context context) {
                new HintAddCallback(activity).onFinished();
            }

            public boolean isReady(Context context) {
                return ready[0];
            }
        };
        // A null provider is refused, and so is one that is not ready.
        assertFalse(MainActivity.canShowRewardedVideo(activity, null));
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));
        ready[0] = true;
        assertTrue(MainActivity.canShowRewardedVideo(activity, video));

        int hints = activity.gameSession.progress.getLives();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 1, activity.gameSession.progress.getLives());
        assertEquals(activity.getString(StringKey.hints_added), ShadowToast.getTextOfLatestToast());
        // Right after a reward, the cooldown blocks the next one.
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));

        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Moving the last video 21 minutes back allows it again, so the cooldown is at most 21
        // minutes.
        prefs.edit().putLong("last_rewarded_video", System.currentTimeMillis() - 21 * 60 * 1000).apply();
        assertTrue(MainActivity.canShowRewardedVideo(activity, video));
        // With "rewarded_video_hints" set to "3", the next reward gives 3 hints: hints + 1 + 3 =
        // hints + 4.
        prefs.edit().putString("rewarded_video_hints", "3").apply();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 4, activity.gameSession.progress.getLives());

        // Even with the cooldown long past (time 0), "none" refuses the video; showRewardedAd then
        // adds no hints and shows no toast.
        prefs.edit().putLong("last_rewarded_video", 0).putString("rewarded_video_hints", "none").apply();
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));
        int toasts = ShadowToast.shownToastCount();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 4, activity.gameSession.progress.getLives());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
