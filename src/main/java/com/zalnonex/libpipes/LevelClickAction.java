package com.zalnonex.libpipes;

/**
 * Back key of a LevelTile (the level map): an unfinished tile goes back to HomeScreen, a finished
 * one opens the level after levelNumber.
 */
final class LevelClickAction implements Runnable
{
    final LevelTile tile;
    final boolean finished;
    final Game game;
    final Difficulty difficulty;
    final Integer levelNumber;

    LevelClickAction(LevelTile tile, boolean finished, Game game, Difficulty difficulty, Integer levelNumber)
    {
        this.tile = tile;
        this.finished = finished;
        this.game = game;
        this.difficulty = difficulty;
        this.levelNumber = levelNumber;
    }

    @Override
    public void run()
    {
        if (!finished)
        {
            game.setScreen(new HomeScreen(game));
        }
        else
        {
            // levelNumber is non-null here, because only the finished constructor passes true and
            // it always supplies a number.
            game.setScreen(new PuzzleGameView(game,
                    Game.levelName(difficulty, levelNumber.intValue() + 1)));
            
            game.refresh();
        }
    }
}
