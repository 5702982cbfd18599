/*
 * Opens the puzzle for the level after the owning LevelTile's levelNumber and refreshes the game;
 * that levelNumber must not be null.
 */
package com.zalnonex.libpipes;

final class NextLevelAction implements Runnable {
	final LevelMap owner;
	
	NextLevelAction(LevelMap owner)
	{
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.game.setScreen(new PuzzleGameView(owner.owner.game,
				Game.levelName(owner.owner.difficulty, owner.owner.levelNumber.intValue() + 1)));
		owner.owner.game.refresh();
	}
}
