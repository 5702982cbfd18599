/*
 * When its a() callback runs, sets the game's screen to a new PuzzleGameView for levelName;
 * LevelMap attaches one to each level marker.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.c.e;

final class ScreenOpenListener extends e {

	final LevelMap owner;
	final String levelName;

	ScreenOpenListener(LevelMap owner, String levelName) {
		this.owner = owner;
		this.levelName = levelName;
	}
	
	@Override
	public void a()
	{
                owner.owner.game.setScreen(
				new PuzzleGameView(owner.owner.game, levelName));
	}
	
}
