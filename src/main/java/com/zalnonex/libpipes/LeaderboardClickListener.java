/*
 * Click handler for the home screen's leaderboard button: it logs a homescreen click on
 * leaderboards with analytics, then asks the game's services to show leaderboards.
 */
package com.zalnonex.libpipes;

final class LeaderboardClickListener extends com.badlogic.gdx.f.a.c.e {
    final HomeScreen home;
    final Game game;

    LeaderboardClickListener(HomeScreen home, Game game) {
        this.home = home;
        this.game = game;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "leaderboards", 1L);
        this.game.saveManager.services.showLeaderboards();
    }
}
