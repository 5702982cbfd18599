/*
 * Hosts the Pipes game in a libGDX view with two ad banners beneath it, and wires Play Games
 * sign-in, in-app purchases, rewarded videos and re-engagement notifications around it. onCreate
 * builds the GameServices holder, the AdController, the chosen rewarded-video provider and the
 * game in that order, then lays them out. Lifecycle methods drive the shared GameHelper directly:
 * onStart connects, onActivityResult resolves sign-in results and onDestroy disconnects. Rewarded
 * videos are rate-limited through a timestamp in default shared preferences, written by
 * markRewardedVideoShown and read by canShowRewardedVideo. onPause schedules notifications 1 and
 * 2, and onResume cancels them.
 */
package com.zalnonex.pipes;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import appbrain.internal.fa;
import appbrain.internal.j;

import cmn.AppConfig;

import com.appbrain.AppBrain;
import com.zalnonex.ads.AdUnit;
import com.zalnonex.ads.PurchaseListener;
import com.zalnonex.chartboost.ChartboostVideoProvider;
import com.zalnonex.game.notifications.NotificationScheduler;
import com.zalnonex.game.notifications.ReengagementNotification;
import com.zalnonex.gdx.SCMGdxActivity;
import com.zalnonex.unity.UnityVideoProvider;
import com.zalnonex.video.RewardedVideoListener;
import com.zalnonex.video.RewardedVideoProvider;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.basegameutils.GameHelper;
import com.google.basegameutils.GameHelperUtils;
import com.google.basegameutils.SignInFailureReason;
import com.unity3d.ads.android.UnityAds;

import vw.NativeAdLayout;
import vw.NativeAdRegistry;
import vw.SCMView;
import vw.Tracker;

/**
 * Pipes main activity: initializes gameHelperHolder, init chartboost
 */
public class MainActivity extends SCMGdxActivity implements PurchaseListener {
    /** Root layout that spans the whole screen. */
    private FrameLayout rootLayout;

    /** The ads to display. */
    AdUnit primaryAds;
    AdUnit secondaryAds;

    /** Helper for Play Games sign-in. */
    GameServices gameHelperHolder;

    /**
     * Owns the billing helper and purchase handler; it is created in onCreate and used by
     * onActivityResult, onInAppPurchaseFinished and onDestroy.
     */
    private AdController adController;

    /** True if the user wants the banner ad visible. */
    boolean bannerEnabled = true;

    /** True if banner ad is visible. */
    private boolean bannerShown = false;

    /**
     * Both banners are created hidden in onCreate, and only updateBannerVisibility makes either of
     * them visible.
     */
    SCMView smallBannerView;
    SCMView bigBannerView;

    private View gameView;


    /**
     * Reads the rewarded_video_hints preference, which is stored as a string and defaults to "1".
     * A non-numeric value is logged and yields 0, which makes canShowRewardedVideo return false.
     */
    static int getRewardedVideoHints(Context context) {
        int hintNumber = 0;
        try {
            hintNumber = Integer.parseInt(PreferenceManager
                    .getDefaultSharedPreferences(context).getString(
                            "rewarded_video_hints", "1"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return hintNumber;
    }

    /**
     * Does nothing for a null provider. Otherwise it stores the current time as
     * last_rewarded_video before showing, so the waiting period in canShowRewardedVideo starts
     * from now.
     */
    public static void markRewardedVideoShown(Context ctx, RewardedVideoProvider provider) {
        // remember the last time of the rewarded video
        if (provider != null) {
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong("last_rewarded_video",
                    System.currentTimeMillis()).apply();
            provider.show();
        }
    }

    /**
     * Returns true only when the provider exists and is available, the waiting time has passed
     * since last_rewarded_video, and the hint count is above zero. With no stored timestamp, the
     * default of 0 makes the elapsed time huge, so the first video is allowed.
     */
    public static boolean canShowRewardedVideo(Context ctx, RewardedVideoProvider provider) {
        long lastRewarded = PreferenceManager
                .getDefaultSharedPreferences(ctx).getLong(
                        "last_rewarded_video", 0);
        // don't show the video if rewarded less than 20 minutes before (1 minute in debug mode)
        int requiredWaitingTime = 20;
        if (AppConfig.getInstance().debug) {
            requiredWaitingTime = 1;
        }
        // The wait is 20 * 60 * 1000 = 1,200,000 ms normally, and 1 * 60 * 1000 = 60,000 ms in
        // debug mode.
        boolean result = provider != null && provider.isAvailable() &&
                System.currentTimeMillis() - lastRewarded > requiredWaitingTime * 60 * 1000;
        if (result) {
            if (getRewardedVideoHints(ctx) > 0) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Videos, Chartboost or Unity
     * @return the chosen provider
     */
    private RewardedVideoProvider chooseAdProvider() {
        // Initialize everything, but deactivate stuff until it's needed
        String appId = getString(R.string.chartboost_app_id);
        String sig = getString(R.string.chartboost_sig);
        // Chartboost is always started and registered for resume but left inactive; it is switched
        // on only if the random draw below selects it.
        final ChartboostVideoProvider chartboostAds = new ChartboostVideoProvider(getActivity(), rewardListener);
        Chartboost.startWithAppId(getActivity(), appId, sig);
        Chartboost.setDelegate(chartboostAds.delegate);
        Chartboost.onCreate(getActivity());
        addOnResumeAction(chartboostAds);
        chartboostAds.active = false;

        RewardedVideoProvider adProvider;
        double unityThreshold = 0.0;
        double videoAdsThreshold = 0.0;
        try {
            // A setting that does not parse leaves the threshold at 0.0, which makes the default
            // provider almost certain.
            videoAdsThreshold = Double.parseDouble(AppBrain.getSettings().get("video_ads", "0.1"));
        } catch (NumberFormatException ignored) {
        }
        // With the defaults, Math.random() lies in [0, 1), so about 90% of launches get the
        // default provider when video_ads is 0.1. Of the remaining 10%, about half go to Unity
        // (unity_ads 0.5) on KitKat or later. The rest, plus every device below KitKat, get
        // Chartboost.
        if (Math.random() > videoAdsThreshold) {
            // Rewarded videos!
            adProvider = new DefaultVideoProvider(this);
        } else {
            try {
                unityThreshold = Double.parseDouble(AppBrain.getSettings().get("unity_ads", "0.5"));
            } catch (NumberFormatException ignored) {
            }
            if (Math.random() < unityThreshold && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                final RewardedVideoListener unityListener = rewardListener;
                String unityId = getString(R.string.unity_id);
                final UnityVideoProvider unityAds = new UnityVideoProvider(getActivity(), unityListener);
                adProvider = unityAds;
                UnityAds.init(getActivity(), unityId, unityAds.unityListener);
                if (AppConfig.getInstance().debug) {
                    UnityAds.setDebugMode(true);
                    UnityAds.setTestMode(true);
                }
                addOnResumeAction(unityAds);
            } else {
                adProvider = chartboostAds;
                chartboostAds.active = true;
            }
        }
        return adProvider;
    }

    /**
     * Shows the big banner in portrait when ads are on, else the small one.
     * @return true if the big banner's visibility changed
     */
    final boolean updateBannerVisibility() {
        // Before onCreate has built gameHelperHolder, or while it has no state, nothing changes
        // and false is returned.
        if (gameHelperHolder == null || gameHelperHolder.state == null) {
            return false;
        }
        final boolean noisy = !gameHelperHolder.state.isAdFree();
        // landscape holds whether the current orientation is portrait. The big banner needs that,
        // ads not removed, and bannerEnabled.
        final boolean landscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
        final boolean show_big_banner = noisy && bannerEnabled && landscape;
        // Since show_big_banner already implies landscape, this reduces to noisy &&
        // !show_big_banner. For example, portrait with ads and bannerEnabled shows only the big
        // banner, landscape shows only the small one, and an ad-free state hides both.
        final boolean show_small_banner = noisy && (!show_big_banner || !landscape);
        // Visibility changes are posted to the UI thread, so this method may be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bigBannerView.setVisibility(show_big_banner ? View.VISIBLE : View.GONE);
                smallBannerView.setVisibility(show_small_banner ? View.VISIBLE : View.GONE);
            }
        });
        // The result compares against the big-banner state recorded by the previous call and then
        // stores the new one, so only a change yields true.
        boolean needsInvalidate = show_big_banner != bannerShown;
        bannerShown = show_big_banner;
        return needsInvalidate;
    }

    @Override
    public final String getIabId() {
        return getString(R.string.iab_id);
    }

    @Override
    public boolean isValidPurchase(String productId) {
        // Rejects a purchase only when it is no_ads and the state is already ad-free. Each check
        // is tracked with 1 for accepted or 0 for rejected.
        boolean ok = !gameHelperHolder.state.isAdFree() || !"no_ads".equals(productId);
        Tracker.trackEvent("iap", "valid", productId, ok ? 1 : 0);
        return ok;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
            Intent intent) {
        // The billing helper, when present, sees every result first. The rest acts only on
        // RC_RESOLVE results from the Play Games sign-in resolution.
        super.onActivityResult(requestCode, responseCode, intent);
        // Pass callback on to Ad stuff
        if (adController.iabHelper != null) {
            adController.iabHelper.handleActivityResult(requestCode, responseCode, intent);
        }
        GameHelper helper = gameHelperHolder.gameHelper;
        new StringBuilder("onActivityResult: req=")
                .append(requestCode == GameHelper.RC_RESOLVE ? "RC_RESOLVE" : String.valueOf(requestCode))
                .append(", resp=").append(GameHelperUtils.activityResponseCodeToString(responseCode));
        if (requestCode == GameHelper.RC_RESOLVE) {
            helper.mExpectingResolution = false;
            // 10001: reconnect required
            if (!helper.mConnecting) {
                if (responseCode == 10001 && helper.mGoogleApiClient != null) {
                    helper.reconnectClient();
                }
            } else if (responseCode == Activity.RESULT_OK) {
                // With a connection in progress, both success and reconnect-required restart
                // connect().
                helper.connect();
            } else if (responseCode == 10001) {
                helper.connect();
            } else if (responseCode == Activity.RESULT_CANCELED) {
                // The user cancelled the sign-in
                helper.mSignInCancelled = true;
                // A cancel clears the sign-in flags and disconnects. It then stores the
                // cancellation count plus one in GAMEHELPER_SHARED_PREFS before telling listeners
                // that sign-in failed.
                helper.mConnectOnStart = false;
                helper.mUserInitiatedSignIn = false;
                helper.mSignInFailureReason = null;
                helper.mConnecting = false;
                helper.mGoogleApiClient.disconnect();
                // Both reads return the stored count. For example, 2 leads to 3 being written, and
                // commit() stores it synchronously before notifyListener(false) runs.
                int previousCancellations = helper.getSignInCancellations();
                int cancellations = helper.getSignInCancellations();
                SharedPreferences.Editor editor = helper.mAppContext
                        .getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
                editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
                editor.commit();
                new StringBuilder("onAR: # of cancellations ").append(previousCancellations).append(" --> ")
                        .append(cancellations + 1).append(", max ").append(helper.mMaxAutoSignInAttempts);
                helper.notifyListener(false);
            } else {
                new StringBuilder("onAR: responseCode=")
                        .append(GameHelperUtils.activityResponseCodeToString(responseCode))
                        .append(", so giving up.");
                // Any other response gives up with a reason built from the pending connection
                // result's error code and this response code.
                helper.giveUp(new SignInFailureReason(helper.mConnectionResult.getErrorCode(), responseCode));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Chartboost gets the first chance to handle back, and focus returns to the game view
        // either way. Because super is not called, the inherited back handling never runs.
        if (Chartboost.onBackPressed()) {
            gameView.requestFocus();
        } else {
            gameView.requestFocus();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation decides which banner shows, so visibility is recomputed on each
        // configuration change delivered here.
        updateBannerVisibility();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa.a(this);
        Tracker.init(this);
        NativeAdRegistry.register("300x75", NativeAdLayout.fromResource(R.layout.native_ad_300x75));
        NativeAdRegistry.register("300x150", NativeAdLayout.fromResource(R.layout.native_ad_300x150));
        NativeAdRegistry.register("320x100", NativeAdLayout.fromResource(R.layout.native_ad_320x100));

        // We create the small banner.
        smallBannerView = SCMView.create(this);
        // Both banners are unfocusable and start hidden, so they do not take focus from the game
        // view until updateBannerVisibility shows one.
        smallBannerView.setFocusable(false);
        smallBannerView.setFocusableInTouchMode(false);
        smallBannerView.setVisibility(View.GONE);
        bigBannerView = SCMView.create(this, "big");
        bigBannerView.setFocusable(false);
        bigBannerView.setFocusableInTouchMode(false);
        bigBannerView.setVisibility(View.GONE);
        // We create the game
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.q = false;
        config.i = false;
        config.h = false;
        final AdDelegate adDelegate = new AdDelegate(this);
        final GameDelegate gameDelegate =
                new GameDelegate(this);
        // gameHelperHolder must exist before AdControllerDelegate, which receives it, and before
        // updateBannerVisibility can do anything.
        gameHelperHolder = new GameServices(this, gameDelegate);
        adController = new AdController(this, new AdControllerDelegate(this, gameHelperHolder, adListener));
        // chooseAdProvider reads rewardListener and starts the ad SDKs before the game is built
        // with its result.
        RewardedVideoProvider adProvider = chooseAdProvider();
        final PipesGame scmGame = new PipesGame(this, adDelegate,
                new PlayGamesAdapter(gameHelperHolder), adController, adProvider);

        gameView = initializeForView(scmGame, config);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the game view all the vertical space the banners below
        // leave over.
        layout.addView(gameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Both banners are stacked centered under the game view, and updateBannerVisibility shows
        // at most one of them.
        layout.addView(smallBannerView, params);
        LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bigParams.gravity = Gravity.CENTER;
        layout.addView(bigBannerView, bigParams);
        rootLayout = new FrameLayout(this);
        rootLayout.addView(layout);
        setContentView(rootLayout); // replaces the GLView with the root layout
    }


    @Override
    protected void onDestroy() {
        // The billing helper is disposed and nulled, so a later onActivityResult skips it.
        if (adController.iabHelper != null) {
            adController.iabHelper.dispose();
            adController.iabHelper = null;
        }
        GameHelper helper = gameHelperHolder.gameHelper;
        helper.assertConfigured("onStop");
        // The Play Games client is disconnected if connected, and the helper's connection flags
        // and activity reference are cleared before the superclass teardown.
        if (helper.mGoogleApiClient.isConnected()) {
            helper.mGoogleApiClient.disconnect();
        }
        helper.mConnecting = false;
        helper.mExpectingResolution = false;
        helper.mActivity = null;
        super.onDestroy();
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onCreate passes them on.
     */
    private final AdListener adListener = new MainAdListener(this);

    private RewardedVideoListener rewardListener = new VideoRewardListener(this);

    @Override
    public void onInAppPurchaseFinished(InAppPurchaseResult result) {
        // Only successful purchases are tracked and handed to the purchase handler, and
        // finishPurchase runs after the handler has applied the product.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Tracker.trackEvent("iap", "ad_purchase", result.getProductId(), 1);
            AppBrain.c();
            j.a().a("iap");
            adController.purchaseHandler.handlePurchase(result.getProductId());
            result.finishPurchase();
        }
    }

    @Override
    protected void onPause() {
        // Schedules the notifications keyed 1 and 2, which PipesApplication builds, at 24 * 3600 =
        // 86,400 and 7 * 24 * 3600 = 604,800 seconds: one day and one week.
        NotificationScheduler.getInstance().schedule(1, 24 * 3600);
        NotificationScheduler.getInstance().schedule(2, 7 * 24 * 3600);
        NotificationScheduler.getInstance().inForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationScheduler scheduler = NotificationScheduler.getInstance();
        scheduler.inForeground = true;
        // On returning to the foreground, each shown notification is removed by its
        // notificationId, then each pending alarm is cancelled by the notification's key, and the
        // scheduler is reset.
        for (ReengagementNotification notification : scheduler.notifications.values()) {
            int notificationId = notification.config.notificationId;
            scheduler.notificationManager.cancel(notificationId);
        }
        for (ReengagementNotification notification : scheduler.notifications.values()) {
            new StringBuilder("canceling re-engagement notification ").append(notification.config.code);
            scheduler.alarmManager.cancel(scheduler.createPendingIntent(notification.id, new Bundle()));
        }
        scheduler.reset();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameServices services = gameHelperHolder;
        // connectOnStart comes from the GameServices preferences, defaulting to false. It is
        // copied to the helper before the activity and its application context are attached.
        boolean connectOnStart = services.preferences.getBoolean("connectOnStart", false);
        services.gameHelper.mConnectOnStart = connectOnStart;
        GameHelper helper = services.gameHelper;
        helper.mAppContext = (helper.mActivity = services.activity).getApplicationContext();
        helper.assertConfigured("onStart");
        // With auto-connect on, the helper marks a connection in progress and connects only if not
        // already connected. Otherwise a runnable is posted to run after 1000 ms.
        if (helper.mConnectOnStart) {
            if (!helper.mGoogleApiClient.isConnected()) {
                helper.mConnecting = true;
                helper.mGoogleApiClient.connect();
            }
        } else {
            helper.mHandler.postDelayed(new com.google.basegameutils.a(helper), 1000L);
        }
        fa.a(this);
    }

}
