/*
 * Hosts the game view with two banner slots below it and links it to billing, social sign-in,
 * rewarded video and re-engagement notifications. onCreate builds the banners, the SaveManager,
 * the BillingStore and a rewarded AdProvider from AdProviderFactory, hands them to Game, and lays
 * out the game view above the small and big banners. The static helpers gate rewarded videos.
 * canShowRewardedVideo needs a ready provider, a gap since the time showRewardedAd stores (20
 * minutes, or 1 in debug), and a positive hint setting. Activity results go to the billing helper,
 * the sign-in helper and the social request state. Pause and resume switch re-engagement
 * notifications on and off.
 */
package com.zalnonex.libpipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import adbanner.AdContainerView;
import adbanner.Analytics;
import adbanner.DecorationConfig;
import adbanner.DecorationProvider;

import app.tracking.EventTracker;
import app.tracking.Tracker;
import app.util.AppInfo;
import app.util.DebugFlags;
import app.util.PackageHelper;

import com.zalnonex.admob.AdPurchaseHandler;
import com.zalnonex.admob.AdUnit;
import com.zalnonex.ads.AdCallback;
import com.zalnonex.ads.AdProvider;
import com.zalnonex.ads.AdProviderFactory;
import com.zalnonex.core.GameActivity;
import com.zalnonex.game.social.SocialState;
import com.zalnonex.game.social.SocialManager;

import com.chartboost.sdk.Chartboost;

public class MainActivity
        extends GameActivity
        implements AdPurchaseHandler {

    AdUnit interstitialAd;
    AdUnit bannerAd;
    private FrameLayout rootLayout;
    private Game game;

    /**
     * Visible whenever ads are on but the big banner is not.
     */
    AdContainerView smallBanner;
    /**
     * Visible only in portrait while ads are on and bannersEnabled is true.
     */
    AdContainerView bigBanner;

    SaveManager gameSession;
    private BillingStore iapManager;

    private View gameView;

    /**
     * When false, the big banner never shows and the small one takes its place.
     */
    boolean bannersEnabled = true;

    /**
     * Big-banner state from the previous updateBannerVisibility call, used to report changes. It
     * starts false.
     */
    private boolean lastBannerVisible = false;

    /**
     * Given to AdProviderFactory as the callback for a finished rewarded ad.
     */
    private AdCallback rewardedCallback  = new HintAddCallback(this);

    /**
     * Passed to PurchaseListener. SaveManager gets a separate ProgressListener built in onCreate.
     */
    private final AdController gameListener = new ProgressListener(this);

    /**
     * Reads the hint count, stored as a string under rewarded_video_hints, defaulting to 1. A
     * non-numeric value counts as 0, which makes canShowRewardedVideo return false.
     */
    static int getRewardedVideoHints(Context context) {
        int hints;
        try {
            hints = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("rewarded_video_hints", "1"));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            hints = 0;
        }
        return hints;
    }

    public static void showRewardedAd(Context context, AdProvider provider) {
        if (provider == null) {
            return;
        }
        // The time is stored before show is called, so the cooldown starts even when show does
        // nothing. A null provider returns without recording.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("last_rewarded_video", System.currentTimeMillis())
                .apply();
        provider.show(context);
    }

    public static boolean canShowRewardedVideo(Context context, AdProvider provider) {
        // add a short delay between rewarded videos
        long lastReward = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("last_rewarded_video", 0);

        // Example: last shown at time t, a release build allows the next video only once now
        // exceeds t + 1,200,000 ms. With no stored time, the default 0 makes the gap pass at once.
        int delayMinutes;
        if (DebugFlags.isDebug()) {
            delayMinutes = 1;
        } else {
            delayMinutes = 20;
        }

        // Short-circuit order skips isReady for a null provider. isReady still runs before the
        // time and hint checks, and through AsyncAdProvider it can block up to a second. The
        // product 20 * 60 * 1000 = 1,200,000 fits easily in an int.
        return provider != null && provider.isReady(context) &&
                ((System.currentTimeMillis() - lastReward) > delayMinutes * 60 * 1000) &&
                getRewardedVideoHints(context) > 0;
    }

    /**
     * Delegates to PipesApplication and always returns true. onCreate calls it after creating each
     * banner.
     */
    final boolean initAdSdk() {
        ((PipesApplication) getApplication()).initAdSdk();
        return true;
    }

    @Override
    public final String getIabId() {
        return getString(StringKey.iab_id);
    }

    @Override
    public final void a(com.google.android.gms.ads.purchase.b_2 p) {
        if (p.b() == Activity.RESULT_OK) {
            Analytics.trackEvent("iap", "ad_purchase", p.a(), 1);

            com.appbrain.j.c();
            EventTracker.getInstance().trackEvent("iap");
            iapManager.listener.grantProduct(p.a());
            p.c();
        }
    }

    @Override
    public final boolean a(String sku) {
        // Rejects only no_ads when ads are already hidden. Any other SKU, and no_ads while ads
        // still show, is allowed. The decision is logged as 1 or 0.
        boolean allow = !gameSession.progress.areAdsHidden() || !"no_ads".equals(sku);
        Analytics.trackEvent("iap", "valid", sku,
                allow ? 1 : 0);

        return allow;
    }

    /**
     * Picks both banners from one state and reports whether the big banner changed. Example: ads
     * on, bannersEnabled and landscape give big GONE and small VISIBLE, and hidden ads make both
     * GONE. Until gameSession and its progress exist, nothing changes and the result is false.
     */
    final boolean updateBannerVisibility() {
        boolean isVisibilityChanged = false;
        if (gameSession != null && gameSession.progress != null) {
            boolean adsVisible = !gameSession.progress.areAdsHidden();
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

            boolean showBigBanner = adsVisible && bannersEnabled && isPortrait;
            boolean showSmallBanner = adsVisible && !showBigBanner;

            final int bigBannerVisibility = showBigBanner ? View.VISIBLE : View.GONE;
            final int smallBannerVisibility = showSmallBanner ? View.VISIBLE : View.GONE;

            // Going through runOnUiThread lets this be called from any thread. The return value is
            // computed without waiting for the views to change.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bigBanner.setVisibility(bigBannerVisibility);
                    smallBanner.setVisibility(smallBannerVisibility);
                }
            });

            try {
                if (showBigBanner != lastBannerVisible) {
                    isVisibilityChanged = true;
                }
            } finally {
                // The finally block makes this call's choice the baseline for the next comparison.
                lastBannerVisible = showBigBanner;
            }
        }
        return isVisibilityChanged;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes in turn to the billing helper (if it is still set), the sign-in helper
        // for its own request code, the social result handler and the social request state.
        super.onActivityResult(requestCode, resultCode, data);
        if (iapManager.helper != null) {
            iapManager.helper.handleActivityResult(requestCode, resultCode, data);
        }

        SocialManager services = gameSession.services;
        com.google.a.a_2 gameHelper = services.gameHelper;
        new StringBuilder("onActivityResult: req=")
                .append(requestCode == com.google.a.a_2.g ? "RC_RESOLVE" : String.valueOf(requestCode))
                .append(", resp=").append(com.google.a.e.a(resultCode));
        // Only the request code logged as RC_RESOLVE enters these branches.
        if (requestCode == com.google.a.a_2.g) {
            gameHelper.c = false;
            if (!gameHelper.b_3) {
                // While b_3 is false, only result 10001 with m set triggers e(). Other results are
                // ignored.
                if (resultCode == 10001 && gameHelper.m != null) {
                    gameHelper.e();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                gameHelper.b();
            } else if (resultCode == 10001) {
                gameHelper.b();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                gameHelper.d = true;
                gameHelper.o = false;
                gameHelper.p = false;
                gameHelper.r = null;
                gameHelper.b_3 = false;
                gameHelper.m.c();
                int previousCancellations = gameHelper.c();
                // The value from c() plus one is committed, so if c() gives 2, then 3 is stored.
                // commit writes it before a(false) runs.
                int cancellations = gameHelper.c();
                SharedPreferences.Editor editor = gameHelper.f
                        .getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
                editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
                editor.commit();
                new StringBuilder("onAR: # of cancellations ").append(previousCancellations).append(" --> ")
                        .append(cancellations + 1).append(", max ").append(gameHelper.z);
                gameHelper.a(false);
            } else {
                new StringBuilder("onAR: responseCode=").append(com.google.a.e.a(resultCode))
                        .append(", so giving up.");
                gameHelper.a(new com.google.a.d(gameHelper.q.c_3, resultCode));
            }
        }
        // The social result handler sees every result, whatever branch ran above.
        services.resultHandler.onActivityResult(requestCode, resultCode, data);

        SocialState requestSender = services.state;
        if (requestCode == SocialState.REQUEST_CODE) {
            // 10007 is reported as a send failure. Any other result runs pendingAction if it is set.
            if (resultCode == 10007) {
                Toast.makeText(requestSender.activity, "Failed to send request!", Toast.LENGTH_LONG).show();
            } else if (requestSender.pendingAction != null) {
                requestSender.pendingAction.run();
            }
        }
    }



    @Override
    public void onBackPressed() {
        // The press goes to Chartboost first. Either way, focus returns to the game view, and the
        // activity is not finished here.
        if (Chartboost.onBackPressed()) {
            gameView.requestFocus();
        } else {
            gameView.requestFocus();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reruns the banner choice because the big banner depends on orientation.
        super.onConfigurationChanged(newConfig);
        updateBannerVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker.track(this);
        Analytics.start(this);

        // Native ad layouts are registered per size key before any AdContainerView is created.
        DecorationProvider.register("300x75", DecorationConfig.of(LayoutKey.native_ad_300x75, IdKey.ad_placeholder));
        DecorationProvider.register("300x150", DecorationConfig.of(LayoutKey.native_ad_300x150, IdKey.ad_placeholder));
        DecorationProvider.register("320x100", DecorationConfig.of(LayoutKey.native_ad_320x100, IdKey.ad_placeholder));

        // Both banners start non-focusable and GONE, so key input stays with the game view and
        // nothing shows until updateBannerVisibility decides.
        smallBanner = AdContainerView.create(this);
        smallBanner.setFocusable(false);
        smallBanner.setFocusableInTouchMode(false);
        smallBanner.setVisibility(View.GONE);
        initAdSdk();

        bigBanner = AdContainerView.createWithName(this, "big");
        bigBanner.setFocusable(false);
        bigBanner.setFocusableInTouchMode(false);
        bigBanner.setVisibility(View.GONE);

        com.badlogic.gdx.backends.android.d config =
                new com.badlogic.gdx.backends.android.d();
        config.r = false;
        config.j = false;
        config.h = false;


        GameEventHandler eventHandler = new GameEventHandler(this);
        ProgressListener progressListener = new ProgressListener(this);

        // The session must exist before the billing store, whose PurchaseListener takes it.
        gameSession = new SaveManager(this, progressListener);
        iapManager = new BillingStore(this, new PurchaseListener(this, gameSession, gameListener));


        AdProviderFactory factory = new AdProviderFactory();

        // All IDs and videoAdRatio must be set before createAdProvider reads them. With 0.1, about
        // one creation in ten picks a video provider, unless video_ads parses to another value.
        factory.chartboostAppId = getString(StringKey.chartboost_app_id);
        factory.chartboostSig = getString(StringKey.chartboost_sig);
        factory.unityId = getString(StringKey.unity_id);
        factory.admobId = getString(StringKey.admob_rewarded_id);
        factory.videoAdRatio = .1;

        AdProvider adProvider = factory.createAdProvider(this, rewardedCallback);
        game =
                new Game(this,
                        eventHandler, gameSession, iapManager, adProvider);

        gameView = a(game, config);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the game view fill whatever the banners leave. The banners
        // wrap their content below it, small above big.
        layout.addView(gameView,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        smallParams.gravity = Gravity.CENTER;
        layout.addView(smallBanner, smallParams);
        initAdSdk();

        LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bigParams.gravity = Gravity.CENTER;
        layout.addView(bigBanner, bigParams);

        rootLayout = new FrameLayout(this);
        rootLayout.addView(layout);

        setContentView(rootLayout);

        // offer the Flow upgrade at most a few times, half an hour apart
        // The offer needs Honeycomb or later, no sign-in, this package, and Flow installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !gameSession.services.isSignedIn()
                && "com.zalnonex.colortwister".equals(AppInfo.getInstance().packageName)
                && PackageHelper.isVersionAtLeast(this, "com.zalnonex.flow", 1)) {
            // Count and timestamps are stored as int seconds. Example: count 2 and last shown 2000
            // s ago passes (2 <= 3 and 2000 >= 1800), and the count becomes 3. Because the test is
            // <= 3, the dialog can appear up to four times.
            int nowSecs = (int) (System.currentTimeMillis() / 1000L);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (prefs.getInt("upgrade_shown", 0) <= 3
                    && nowSecs - prefs.getInt("upgrade_shown_last", 0) >= 1800) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("upgrade_shown_last", nowSecs);
                editor.putInt("upgrade_shown", prefs.getInt("upgrade_shown", 0) + 1);
                editor.apply();
                Analytics.trackEvent("flow_update", "dialog", "show", 1L);
                FlowUpgradeDialog.show(this, new FlowUpgradeListener());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is nulled after dispose, so a later onActivityResult skips it.
        if (iapManager.helper != null) {
            iapManager.helper.dispose();
            iapManager.helper = null;
        }

        com.google.a.a_2 gameHelper = gameSession.services.gameHelper;
        // Then e_3, b_3 and c, which onStart and onActivityResult use, are cleared before
        // super.onDestroy.
        gameHelper.a("onStop");
        if (gameHelper.m.d()) {
            gameHelper.m.c();
        }
        gameHelper.b_3 = false;
        gameHelper.c = false;
        gameHelper.e_3 = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the foreground schedules re-engagement notifications. onResume cancels them
        // after super.onResume.
        PipesReengagements.enableReengagements();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PipesReengagements.cancelReengagements();
    }

    @Override
    protected void onStart() {
        super.onStart();

        SocialManager services = gameSession.services;
        // The stored connectOnStart flag picks the path below. When it is true and m.d() is false,
        // b_3 is set and m.b() is called at once. Otherwise a b_2 task is posted to u with a
        // one-second delay.
        boolean connectOnStart = services.preferences.getBoolean("connectOnStart", false);
        services.gameHelper.o = connectOnStart;
        com.google.a.a_2 gameHelper = services.gameHelper;
        // e_3 and f receive the social activity and its application context before a("onStart")
        // runs.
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
        // Tracking runs on every start, as well as once in onCreate.
        Tracker.track(this);
    }
}
