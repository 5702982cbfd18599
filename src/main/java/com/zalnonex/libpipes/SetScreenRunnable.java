/*
 * Queued by PuzzleGameView to register the settings dialog with the game. Showing it is left to
 * SettingsClickListener.
 */
package com.zalnonex.libpipes;

final class SetScreenRunnable implements Runnable
{
	final PuzzleGameView screen;
	final Game game;
	final SettingsDialog target;

	SetScreenRunnable(PuzzleGameView puzzleGameView, Game game, SettingsDialog settings)
	{
		this.screen = puzzleGameView;
		this.game = game;
		this.target = settings;
	}

	@Override
	public final void run()
	{
		game.registerDialog(target);
	}
}
