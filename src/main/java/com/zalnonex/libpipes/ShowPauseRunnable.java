/*
 * Queued by PuzzleGameView to register the pause dialog with the game. Showing it is left to
 * ShowDialogRunnable on the back key.
 */
package com.zalnonex.libpipes;

final class ShowPauseRunnable implements Runnable
{
	final PuzzleGameView screen;
	final Game game;
	final PauseDialog dialog;

	ShowPauseRunnable(PuzzleGameView puzzleGameView, Game game, PauseDialog pauseDialog)
	{
		this.screen = puzzleGameView;
		this.game = game;
		this.dialog = pauseDialog;
	}

	@Override
	public final void run()
	{
		game.registerDialog(dialog);
	}
}
