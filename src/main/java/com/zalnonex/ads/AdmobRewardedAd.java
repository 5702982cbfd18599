/*
 * Wraps an AdMob rewarded-video object, keeping at most one load request outstanding and retrying
 * a failed load after a minute. The constructor attaches an AdmobRewardedListener and then starts
 * the first load. That listener clears requestPending on success and on failure, and it records
 * lastFailureTime on failure. show() acts only when the check that isReady() returns is true, then
 * asks for the next ad at once.
 */
package com.zalnonex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.yu;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobRewardedAd implements AdProvider {
    com.google.android.gms.ads.c.b_2 rewardedAd;
    /**
     * Set by requestAd and cleared by the listener on either outcome. compareAndSet lets only one
     * caller send a request while one is outstanding.
     */
    AtomicBoolean requestPending = new AtomicBoolean(false);
    /**
     * Zero means no failed load is waiting for a retry. Otherwise it holds the elapsedRealtime of
     * the last failure.
     */
    long lastFailureTime = 0;
    private String adUnitId;
    AdCallback listener;

    AdmobRewardedAd(Activity activity, AdCallback listener, String adUnitId) {
        this.listener = listener;
        this.adUnitId = adUnitId;

        rewardedAd = yu.a().a(activity);
        rewardedAd.a(new AdmobRewardedListener(this));

        requestAd();
    }

    private void requestAd() {
        if (requestPending.compareAndSet(false, true)) {
            d_2 request = new com.google.android.gms.ads.e().a();
            new StringBuilder("requesting for ID ").append(adUnitId);
            rewardedAd.a(adUnitId, request);
        }
    }

    @Override
    public final void show(Context context) {
        if (rewardedAd.a()) {
            rewardedAd.b();
            // Requesting straight after showing starts the next load. If a request is still
            // pending, this call does nothing.
            requestAd();
        }
    }

    @Override
    public final boolean isReady(Context context) {
        // request again a minute after a failed load
        if (lastFailureTime != 0) {
            // lastFailureTime is nonzero only after a failed load. A failure at 100000 ms allows a
            // retry once elapsed time passes 160000 ms.
            if (SystemClock.elapsedRealtime() > lastFailureTime + 60000) {
                requestAd();
            }
        }
        return rewardedAd.a();
    }
}
