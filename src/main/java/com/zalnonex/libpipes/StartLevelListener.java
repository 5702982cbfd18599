package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.c.e;

/**
 * Opens the level map for a difficulty; the field named game holds that Difficulty.
 */
final class StartLevelListener extends e
{
    final DifficultySelectScreen owner;
    final Difficulty game;

    StartLevelListener(DifficultySelectScreen owner, Difficulty name)
    {
        this.owner = owner;
        this.game = name;
    }

    @Override
    public void a()
    {
        owner.game.setScreen(new LevelTile(owner.game, game));
    }
}
