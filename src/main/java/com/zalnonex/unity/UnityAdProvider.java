/*
 * Routes AdProvider calls to the static UnityAds API: readiness is just canShow, and show asks
 * again before it plays. The reward path runs through unityListener, which holds this provider in
 * order to reach its callback. onResume gives UnityAds the stored activity again each time the
 * host resumes.
 */
package com.zalnonex.unity;

import android.app.Activity;
import android.content.Context;

import app.util.ActivityListener;

import com.zalnonex.ads.AdCallback;
import com.zalnonex.ads.AdProvider;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

/**
 * Unity rewarded videos. AdProviderFactory passes unityListener to UnityAds.init and adds this as
 * a lifecycle listener of the host activity.
 */
public final class UnityAdProvider extends ActivityListener implements AdProvider {
    final Activity activity;
    final AdCallback listener;
    /**
     * Made once per provider and bound to it, so the rewards it reports go to this provider's
     * callback.
     */
    public final IUnityAdsListener unityListener = new UnityRewardListener(this);

    public UnityAdProvider(Activity activity, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void show(Context context) {
        // Checked again here, so show on a provider that is not ready does nothing and the
        // callback is not called.
        if (UnityAds.canShow()) {
            UnityAds.show();
        }
    }

    @Override
    public final boolean isReady(Context context) {
        return UnityAds.canShow();
    }

    @Override
    public final void onResume() {
        // Unity Ads 1.x shows its video over the activity it was last given.
        UnityAds.changeActivity(activity);
    }
}
