/*
 * Shows the activity's banner ad through BannerAds; GameEventHandler posts it to the UI thread.
 */
package com.zalnonex.libpipes;

import com.zalnonex.banner.BannerAds;

final class ShowAdRunnable implements Runnable {
    final GameEventHandler owner;
    
    ShowAdRunnable(GameEventHandler owner) {
        this.owner = owner;
    }
    public void run() {
        BannerAds.show(owner.activity, owner.activity.bannerAd);
    }
}
