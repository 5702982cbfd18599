/*
 * Runnable built by HomeScreen's constructor with the difficulty selection screen; running it
 * registers that screen through the game's registerDialog, as the other show runnables do.
 */
package com.zalnonex.libpipes;

final class HomeScreenShowRunnable implements Runnable {
    final HomeScreen home;
    final Game game;
    final DifficultySelectScreen difficultySelect;

    HomeScreenShowRunnable(HomeScreen home, Game game, DifficultySelectScreen difficultySelect) {
        this.home = home;
        this.game = game;
        this.difficultySelect = difficultySelect;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.difficultySelect);
    }
}
