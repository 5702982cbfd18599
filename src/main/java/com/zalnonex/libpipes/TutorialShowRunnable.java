/*
 * Runnable built by HomeScreen's constructor with its tutorial screen; running it registers that
 * screen with the game through registerDialog.
 */
package com.zalnonex.libpipes;

final class TutorialShowRunnable implements Runnable {
    final HomeScreen home;
    final Game game;
    final TutorialScreen tutorial;

    TutorialShowRunnable(HomeScreen home, Game game, TutorialScreen tutorial) {
        this.home = home;
        this.game = game;
        this.tutorial = tutorial;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.tutorial);
    }
}
