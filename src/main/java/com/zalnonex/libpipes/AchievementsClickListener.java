/*
 * Click handler for the home screen's achievements button: it logs a homescreen click on
 * achievements with analytics, then asks the game's services to show achievements.
 */
package com.zalnonex.libpipes;

final class AchievementsClickListener extends com.badlogic.gdx.f.a.c.e {
    final HomeScreen home;
    final Game game;

    AchievementsClickListener(HomeScreen home, Game game) {
        this.home = home;
        this.game = game;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "achievements", 1L);
        this.game.saveManager.services.showAchievements();
    }
}
