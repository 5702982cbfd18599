/*
 * Runnable that LevelHud's constructor creates with its shop panel; running it registers that
 * panel with the game through registerDialog.
 */
package com.zalnonex.libpipes;

final class HudRefreshRunnable implements Runnable {
    final LevelHud hud;
    final Game game;
    final ShopDialog panel;

    HudRefreshRunnable(LevelHud hud, Game game, ShopDialog panel) {
        this.hud = hud;
        this.game = game;
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.panel);
    }
}
