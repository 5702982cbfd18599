/*
 * Back-key action of PuzzleGameView. It shows the pause dialog, which ShowPauseRunnable registered
 * with the game.
 */
package com.zalnonex.libpipes;

final class ShowDialogRunnable implements java.lang.Runnable
{
	final PuzzleGameView screen;
	final PauseDialog dialog;

	ShowDialogRunnable(PuzzleGameView puzzleGameView, PauseDialog pauseDialog)
	{
		this.screen = puzzleGameView;
		this.dialog = pauseDialog;
	}

	@Override
	public final void run()
	{
		dialog.show();
	}
}
