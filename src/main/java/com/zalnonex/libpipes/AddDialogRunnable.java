package com.zalnonex.libpipes;

final class AddDialogRunnable implements java.lang.Runnable
{
	final PuzzleGameView screen;

	AddDialogRunnable(PuzzleGameView puzzleGameView)
	{
		this.screen = puzzleGameView;
	}

	/**
	 * Queued only when tutorials exist, so tutorialDialog is set here. The level's tutorial shows as
	 * soon as the level opens.
	 */
	@Override
	public final void run()
	{
		screen.game.registerDialog(screen.tutorialDialog);
		screen.tutorialDialog.show();
	}
}
