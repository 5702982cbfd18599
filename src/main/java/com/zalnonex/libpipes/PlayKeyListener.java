/*
 * On tap, picks the daily key for a null difficulty or the quick key otherwise and registers a
 * LoadingTable for it on the stage.
 */
package com.zalnonex.libpipes;

/**
 * Button of the quick-game and daily puzzle dialogs: shows the loading table, which then opens the
 * puzzle. A null difficulty plays today's daily puzzle, taken at the tap.
 */
final class PlayKeyListener extends com.badlogic.gdx.f.a.c.e {
    final Game game;
    final Difficulty difficulty;

    PlayKeyListener(Game game, Difficulty difficulty) {
        this.game = game;
        this.difficulty = difficulty;
    }

    @Override
    public final void a() {
        // The key is computed at the tap, for example quick/EASY or today's daily-puzzle key.
        String key = difficulty == null ? Game.getDailyPuzzleKey() : Game.getQuickKey(difficulty);
        game.registerDialog(new LoadingTable(game, key));
    }
}
