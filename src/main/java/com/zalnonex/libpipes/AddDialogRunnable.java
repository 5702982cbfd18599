package com.zalnonex.libpipes;

final class AddDialogRunnable implements java.lang.Runnable
{
	final PuzzleGameView screen;

	AddDialogRunnable(PuzzleGameView puzzleGameView)
	{
		this.screen = puzzleGameView;
	}

	/**
	 * Queued only when tutorials exist, so hintDialog is set here.
	 */
	@Override
	public final void run()
	{
		screen.game.showOverlay(screen.hintDialog);
	}
}
