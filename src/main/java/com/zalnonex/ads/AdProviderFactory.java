/*
 * Picks one rewarded-video ad provider at random, weighted by configurable probabilities, and
 * wires it to the host activity. The caller fills in the public ID fields and videoAdRatio before
 * calling createAdProvider. A first draw against the video_ads probability decides whether any
 * video provider is used. A second draw splits between Unity and AdMob in proportion to their
 * weights, leaving out one that lacks an ID (or, for Unity, Android KitKat). Every path that picks
 * no provider returns a NoAdProvider, which is never ready.
 */
package com.zalnonex.ads;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import app.util.DebugFlags;
import app.util.LifecycleHost;

import com.zalnonex.chartboost.ChartboostVideoAd;
import com.zalnonex.unity.UnityAdProvider;
import com.unity3d.ads.android.UnityAds;

public final class AdProviderFactory {
    public String chartboostAppId;
    public String chartboostSig;
    public String unityId;
    public String admobId;

    public double videoAdRatio = 1.0;

    /**
     * For the Unity and AdMob cases, hostActivity must implement LifecycleHost, because it is cast
     * to register lifecycle forwarding.
     */
    public final AdProvider createAdProvider(Activity hostActivity, AdCallback listener) {
        try {
            Double.parseDouble(com.appbrain.j.b().a("chartboost_ads", Double.toString(0.0)));
        } catch (NumberFormatException nfe) {
        }

        // The Unity and AdMob weights below each fall back to 1.0 when their string does not parse
        // as a double.
        double unityAdProb;
        try {
            unityAdProb = Double.parseDouble(com.appbrain.j.b().a("unity_ads", Double.toString(1.0)));
        } catch (NumberFormatException nfe) {
            unityAdProb = 1.0;
        }

        double admobAdProb;
        try {
            admobAdProb = Double.parseDouble(com.appbrain.j.b().a("rewarded_admob_ads", Double.toString(1.0)));
        } catch (NumberFormatException nfe) {
            admobAdProb = 1.0;
        }


        AdProvider result;
        double videoAdProb;
        try {
            // videoAdRatio is passed as the default string here. A value that does not parse sets
            // the probability to 0, so no video provider is chosen.
            videoAdProb = Double.parseDouble(com.appbrain.j.b().a("video_ads", Double.toString(videoAdRatio)));
        } catch (NumberFormatException nfe) {
            videoAdProb = 0.0f;
        }

        // Math.random() is in [0,1), so a probability of 0 never picks a video provider and 1 or
        // more always does. The 0.1 that MainActivity sets as the default gives about one call in
        // ten.
        if (Math.random() < videoAdProb) {
            boolean unityAdReady = !TextUtils.isEmpty(unityId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            boolean admobReady = !TextUtils.isEmpty(admobId);

            double chartboostMax = 0.0;
            double unityAdMax = unityAdReady ? unityAdProb : 0.0;
            double admobMax = admobReady ? admobAdProb : 0.0;

            double max = unityAdMax + admobMax + chartboostMax;
            // Example: both providers usable with weights 1.0 and 1.0 gives max 2.0, so a draw of
            // 0.7 picks Unity and 1.4 picks AdMob. If both weights are zero, max and the draw are
            // 0, which fails both strict comparisons and yields NONE.
            double randomNumber = Math.random() * max - chartboostMax;

            int providerType;
            if (randomNumber < unityAdMax && unityAdReady) {
                providerType = ProviderType.UNITY;
            } else if (randomNumber < unityAdMax + admobMax && admobReady) {
                providerType = ProviderType.ADMOB;
            } else {
                providerType = ProviderType.NONE;
            }

            switch (providerType) {
                case ProviderType.CHARTBOOST:
                    ChartboostVideoAd chartboostAd = null;
                    chartboostAd.enabled = true;
                    result = chartboostAd;
                    break;
                case ProviderType.UNITY:
                    UnityAdProvider unityAdProvider = new UnityAdProvider(hostActivity, listener);
                    result = unityAdProvider;
                    // The SDK is initialised here on each Unity selection, with the listener held
                    // by the provider just built.
                    UnityAds.init(hostActivity, unityId, unityAdProvider.unityListener);

                    // Debug builds also switch the Unity SDK into debug and test mode.
                    if (DebugFlags.isDebug()) {
                        UnityAds.setDebugMode(true);
                        UnityAds.setTestMode(true);
                    }
                    ((LifecycleHost) hostActivity).addLifecycleListener(unityAdProvider);
                    break;
                case ProviderType.ADMOB:
                    // The AdMob ad gets pause, resume and destroy forwarding, then is wrapped so
                    // its calls are handed to UiThread.runOrPost.
                    AdmobRewardedAd admobAd = new AdmobRewardedAd(hostActivity, listener, admobId);
                    ((LifecycleHost) hostActivity).addLifecycleListener(new RewardedAdCallbacks(admobAd));
                    result = new AsyncAdProvider(admobAd);
                    break;
                case ProviderType.NONE:
                default:
                    result = new NoAdProvider();
                    break;
            }
        } else {
            result = new NoAdProvider();
        }
        return result;
    }
}
