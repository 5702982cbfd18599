/*
 * Picks where to go from the complete dialog's next button based on the level key prefix. For a
 * quick/ key it registers a LoadingTable for the same key. For a daily-puzzle/ key it opens
 * HomeScreen and calls onLeaveLevel. For any other key it opens that key's LevelTile with a 0
 * byte.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.c.e;

final class NextButtonListener extends e
{
	final LevelCompleteDialog owner;
	final Game game;
	final TutorialDefinition level;

	NextButtonListener(LevelCompleteDialog owner, Game game, TutorialDefinition level)
	{
		this.owner = owner;
		this.game = game;
		this.level = level;
	}

	@Override
	public final void a()
	{
		if (level.key.startsWith("quick/"))
		{
			owner.a((com.badlogic.gdx.f.a.c.i) null);
			owner.l();
			game.registerDialog(new LoadingTable(game, level.key));
		}
		else if (level.key.startsWith("daily-puzzle/"))
		{
			game.setScreen(new HomeScreen(game));
			game.onLeaveLevel();
		}
		else
		{
			game.setScreen(new LevelTile(game, level.key, (byte) 0));
		}
	}
}
