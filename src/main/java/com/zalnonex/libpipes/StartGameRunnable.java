/*
 * Runs after LoadingTable's wait. It sets the game's screen to a new PuzzleGameView for the stored
 * level key and then closes the popup.
 */
package com.zalnonex.libpipes;

final class StartGameRunnable implements Runnable {
    final LoadingTable table;
    final Game game;
    final String levelKey;

    StartGameRunnable(LoadingTable loadingTable, Game game, String levelKey) {
        table = loadingTable;
        this.game = game;
        this.levelKey = levelKey;
    }

    @Override
    public final void run() {
        game.setScreen(new PuzzleGameView(game, levelKey));
        game.closePopup();
    }
}
