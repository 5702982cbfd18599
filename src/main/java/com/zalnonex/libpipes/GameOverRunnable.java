/*
 * Reads the interstitial from the owner's activity when it runs, not when posted, and passes both
 * to BannerAds.show.
 */
package com.zalnonex.libpipes;

import com.zalnonex.banner.BannerAds;

/** Shows the interstitial when a game ends; posted on the UI thread from onGameOver. */
final class GameOverRunnable implements Runnable {
    final GameEventHandler owner;

    GameOverRunnable(GameEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerAds.show(owner.activity, owner.activity.interstitialAd);
    }
}
