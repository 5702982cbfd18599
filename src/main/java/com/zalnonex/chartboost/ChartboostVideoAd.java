/*
 * show returns at once and isReady answers false for any context, so this provider can never play
 * a video.
 */
package com.zalnonex.chartboost;

import android.content.Context;

import com.zalnonex.ads.AdProvider;

/**
 * Chartboost rewarded videos. This version never starts Chartboost (its start and delegate were
 * only in the older MainActivity), so no video is ever cached and the provider is never ready.
 */
public final class ChartboostVideoAd implements AdProvider {
    public boolean enabled;

    @Override
    public final void show(Context context) {
    }

    @Override
    public final boolean isReady(Context context) {
        return false;
    }
}
