/*
 * Runnable that HomeScreen hands to ActorUtil.runOnShow; running it calls the game's refresh().
 */
package com.zalnonex.libpipes;

final class HomeScreenRefreshRunnable implements Runnable {
    final HomeScreen home;
    final Game game;

    HomeScreenRefreshRunnable(HomeScreen home, Game game) {
        this.home = home;
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.refresh();
    }
}
