package com.zalnonex.libpipes;

final class StartGameRunnable implements Runnable {
    final LoadingTable table;
    final Game game;
    final String mode;

    StartGameRunnable(LoadingTable loadingTable, Game game, String str) {
        table = loadingTable;
        this.game = game;
        mode = str;
    }

    @Override
    public final void run() {
        game.setScreen(new PuzzleGameView(game, mode));
        game.closePopup();
    }
}
