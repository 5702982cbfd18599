/*
 * Game calls onAdsReady at the end of create, shouldShowAd on every setScreen and refresh, and
 * onGameOver from onLeaveLevel.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.b_2;

/** What the game asks of its activity: banners per screen and the end of a game. */
interface GameListener {
    void onAdsReady();

    /** Returns true when the banners changed, so the game lays itself out again. */
    boolean shouldShowAd(b_2 screen);

    void onGameOver();
}
