/*
 * Runnable that HomeScreen's constructor builds with the daily puzzle dialog; running it registers
 * that dialog with the game through registerDialog.
 */
package com.zalnonex.libpipes;

final class DailyPuzzleShowRunnable implements Runnable {
    final HomeScreen home;
    final Game game;
    final DailyPuzzleDialog dailyPuzzleDialog;

    DailyPuzzleShowRunnable(HomeScreen home, Game game, DailyPuzzleDialog dailyPuzzleDialog) {
        this.home = home;
        this.game = game;
        this.dailyPuzzleDialog = dailyPuzzleDialog;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.dailyPuzzleDialog);
    }
}
