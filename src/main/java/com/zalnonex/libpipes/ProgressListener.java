/*
 * Both AdController callbacks ignore their arguments and defer to
 * MainActivity.updateBannerVisibility, which decides the banner state on its own.
 */
package com.zalnonex.libpipes;

/**
 * The activity's AdController: a loaded or synced state and a bought no_ads re-apply the
 * banner rules.
 */
final class ProgressListener implements AdController {
    final MainActivity activity;

    ProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(boolean adsEnabled, long firstSeenMillis) {
        activity.updateBannerVisibility();
    }

    @Override
    public void disableAds() {
        activity.updateBannerVisibility();
    }
}
