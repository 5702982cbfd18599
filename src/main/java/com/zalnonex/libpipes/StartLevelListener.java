/*
 * When its a() callback runs, replaces the owner's game screen with a new LevelTile, which starts
 * at the difficulty's next adventure level.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.c.e;

/**
 * Opens the level map for a difficulty.
 */
final class StartLevelListener extends e
{
    final DifficultySelectScreen owner;
    final Difficulty difficulty;

    StartLevelListener(DifficultySelectScreen owner, Difficulty difficulty)
    {
        this.owner = owner;
        this.difficulty = difficulty;
    }

    @Override
    public void a()
    {
        owner.game.setScreen(new LevelTile(owner.game, difficulty));
    }
}
