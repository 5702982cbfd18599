/*
 * Receives events from the AdMob rewarded object and writes the results back into its
 * AdmobRewardedAd owner.
 */
package com.zalnonex.ads;

import android.os.SystemClock;

final class AdmobRewardedListener implements com.google.android.gms.ads.c.c {
    final AdmobRewardedAd owner;
    AdmobRewardedListener(AdmobRewardedAd owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        owner.lastFailureTime = 0;
        owner.requestPending.set(false);
    }

    @Override
    public final void a(int error) {
        owner.lastFailureTime = SystemClock.elapsedRealtime();
        owner.requestPending.set(false);
    }

    @Override
    public final void a(com.google.android.gms.ads.c.a_2 reward) {
        new StringBuilder("rewarded video ad rewarded ").append(reward);
        owner.listener.onFinished();
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
