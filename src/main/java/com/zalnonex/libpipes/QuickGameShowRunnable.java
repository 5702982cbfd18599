/*
 * Runnable built by HomeScreen's constructor with the quick game dialog; running it registers that
 * dialog with the game through registerDialog.
 */
package com.zalnonex.libpipes;

final class QuickGameShowRunnable implements Runnable {
    final HomeScreen home;
    final Game game;
    final QuickGameDialog quickGameDialog;

    QuickGameShowRunnable(HomeScreen home, Game game, QuickGameDialog quickGameDialog) {
        this.home = home;
        this.game = game;
        this.quickGameDialog = quickGameDialog;
    }

    @Override
    public final void run() {
        this.game.registerDialog(this.quickGameDialog);
    }
}
