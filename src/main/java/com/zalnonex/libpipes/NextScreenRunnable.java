/*
 * Back-key action of LevelCompleteDialog. Keys containing "adventure" return to their LevelTile,
 * and all other keys, quick and daily included, go to HomeScreen; unlike NextButtonListener it
 * never calls onLeaveLevel.
 */
package com.zalnonex.libpipes;

final class NextScreenRunnable implements Runnable
{
	final LevelCompleteDialog owner;
	final TutorialDefinition level;
	final Game game;

	NextScreenRunnable(LevelCompleteDialog owner, TutorialDefinition level, Game game)
	{
		this.owner = owner;
		this.level = level;
		this.game = game;
	}

	@Override
	public final void run()
	{
		if (level.key.contains("adventure"))
		{
			game.setScreen(new LevelTile(game, level.key));
		}
		else
		{
			game.setScreen(new HomeScreen(game));
		}
	}
}
