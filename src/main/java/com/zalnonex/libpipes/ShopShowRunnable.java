/*
 * Runnable that HomeScreen creates with its shop panel; running it registers that panel with the
 * game, as HudRefreshRunnable does for the HUD's panel.
 */
package com.zalnonex.libpipes;

final class ShopShowRunnable implements Runnable {
    final HomeScreen home;
    final Game game;
    final ShopDialog panel;

    ShopShowRunnable(HomeScreen home, Game game, ShopDialog panel) {
        this.home = home;
        this.game = game;
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.panel);
    }
}
