/*
 * Forwards the host activity's pause, resume and destroy events to the owner's rewarded-ad object.
 * AdProviderFactory registers one of these for each AdMob provider it builds.
 */
package com.zalnonex.ads;

import app.util.ActivityListener;

final class RewardedAdCallbacks extends ActivityListener {
    final AdmobRewardedAd owner;
    RewardedAdCallbacks(AdmobRewardedAd owner) {
        this.owner = owner;
    }
    @Override
    public final void onPause() {
        owner.rewardedAd.d();
    }

    @Override
    public final void onResume() {
        owner.rewardedAd.c();
    }

    @Override
    public final void onDestroy() {
        owner.rewardedAd.e();
    }
}
