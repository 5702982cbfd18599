/*
 * Reads the callback through its owning provider at each completion, so onFinished runs once for
 * each video that was not skipped.
 */
package com.zalnonex.unity;

import com.unity3d.ads.android.IUnityAdsListener;

/**
 * Grants the reward when a video was watched to the end. A skipped video gives nothing.
 */
final class UnityRewardListener implements IUnityAdsListener {
    final UnityAdProvider owner;

    UnityRewardListener(UnityAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onVideoCompleted(String rewardItemKey, boolean skipped) {
        if (!skipped) {
            owner.listener.onFinished();
        }
    }
}
