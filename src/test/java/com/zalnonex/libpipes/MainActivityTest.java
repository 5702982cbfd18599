package com.zalnonex.libpipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.f.a.b_2;
import com.zalnonex.ads.AdProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (int i = 0; i < 500 && !activity.gameSession.progress.isLoaded(); i++) {
            Thread.sleep(10);
            frames(16);
        }
        frames(100);
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static com.badlogic.gdx.f.a.e root() {
        return ((com.badlogic.gdx.f.a.j) com.badlogic.gdx.h.input.getInputProcessor()).d;
    }

    /** The shown label with this text, or null. */
    private static b_2 label(b_2 actor, String text) {
        if (!actor.w) return null;
        if (actor instanceof com.badlogic.gdx.f.a.b.i && ((com.badlogic.gdx.f.a.b.i) actor).getText().toString().equals(text)) return actor;
        if (!(actor instanceof com.badlogic.gdx.f.a.e)) return null;
        for (Object child : ((com.badlogic.gdx.f.a.e) actor).I.snapshot()) {
            b_2 found = label((b_2) child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the button holding this label, through the game view. */
    private void tap(String text) {
        b_2 button = label(root(), text).parent;
        float[] p = {button.A / 2, button.B / 2};
        button.localToStage(p);
        View view = (View) com.badlogic.gdx.h.input;
        float x = p[0] * view.getWidth() / 720, y = view.getHeight() - p[1] * view.getHeight() / 1280;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frames(300);
    }

    private void assertBanners(boolean big, boolean small) {
        assertEquals(big ? View.VISIBLE : View.GONE, activity.bigBanner.getVisibility());
        assertEquals(small ? View.VISIBLE : View.GONE, activity.smallBanner.getVisibility());
    }

    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange();
    }

    @After
    public void finish() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeAndMapShowTheBigBannerInPortraitOtherScreensAndLandscapeTheSmallOne() {
        assertTrue(activity.getApplication() instanceof PipesApplication);
        assertTrue(root().I.a(0) instanceof HomeScreen);
        assertBanners(true, false);
        rotate("+land");
        assertBanners(false, true);
        rotate("+port");
        assertBanners(true, false);

        tap(activity.getString(StringKey.start));
        tap(activity.getString(StringKey.dif_easy));
        assertTrue(root().I.a(0) instanceof LevelTile);
        assertBanners(true, false);
        tap("1");
        assertTrue(root().I.a(0) instanceof PuzzleGameView);
        assertBanners(false, true);
    }

    @Test
    public void anAdMobPurchaseOfNoAdsGrantsItHidesTheBannersAndIsThenRefused() {
        assertTrue(activity.a("no_ads"));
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
        activity.a(new Result(Activity.RESULT_CANCELED));
        assertBanners(true, false);
        assertEquals(0, finished[0]);

        activity.a(new Result(Activity.RESULT_OK));
        frames(100);
        assertEquals(1, finished[0]);
        assertTrue(activity.gameSession.progress.areAdsHidden());
        assertBanners(false, false);
        rotate("+land");
        assertBanners(false, false);
        assertFalse(activity.a("no_ads"));
        assertTrue(activity.a("5_hints"));
    }

    @Test
    public void survivesPauseResumeAndDestroy() {
        controller.pause();
        frames(1000);
        controller.resume();
        tap(activity.getString(StringKey.start));
        assertTrue(label(root(), activity.getString(StringKey.dif_easy)) != null);
        controller.pause().stop().destroy();
        frames(1000);
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void rewardedVideosNeedReadinessTheCooldownAndHintsToGiveAndAddThemWithAToast() {
        final boolean[] ready = {false};
        AdProvider video = new AdProvider() {
            public void show(Context context) {
                new HintAddCallback(activity).onFinished();
            }

            public boolean isReady(Context context) {
                return ready[0];
            }
        };
        assertFalse(MainActivity.canShowRewardedVideo(activity, null));
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));
        ready[0] = true;
        assertTrue(MainActivity.canShowRewardedVideo(activity, video));

        int hints = activity.gameSession.progress.getLives();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 1, activity.gameSession.progress.getLives());
        assertEquals(activity.getString(StringKey.hints_added), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));

        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putLong("last_rewarded_video", System.currentTimeMillis() - 21 * 60 * 1000).apply();
        assertTrue(MainActivity.canShowRewardedVideo(activity, video));
        prefs.edit().putString("rewarded_video_hints", "3").apply();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 4, activity.gameSession.progress.getLives());

        prefs.edit().putLong("last_rewarded_video", 0).putString("rewarded_video_hints", "none").apply();
        assertFalse(MainActivity.canShowRewardedVideo(activity, video));
        int toasts = ShadowToast.shownToastCount();
        MainActivity.showRewardedAd(activity, video);
        assertEquals(hints + 4, activity.gameSession.progress.getLives());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
