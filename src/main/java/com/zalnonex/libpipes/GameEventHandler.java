package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.b_2;
import app.util.UiThread;

final class GameEventHandler implements GameListener {
    final MainActivity activity;

    GameEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdsReady() {
        // Posted to the main looper with no delay, so the banner is shown on the UI thread rather
        // than the caller's thread.
        UiThread.postDelayed(new ShowAdRunnable(this), 0L);
    }

    @Override public boolean shouldShowAd(b_2 screen) {
        // initAdSdk is called every time; banners are enabled only when it succeeds and the screen
        // is HomeScreen or LevelTile.
        activity.bannersEnabled = activity.initAdSdk() && (screen instanceof HomeScreen || screen instanceof LevelTile);
        return activity.updateBannerVisibility();
    }

    @Override public void onGameOver() {
        activity.runOnUiThread(new GameOverRunnable(this));
    }
}
