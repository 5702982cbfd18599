package com.zalnonex.libpipes;

final class DismissRunnable implements java.lang.Runnable
{
	final PauseDialog dialog;

	DismissRunnable(PauseDialog pauseDialog)
	{
		this.dialog = pauseDialog;
	}

	/**
	 * Back key on the pause dialog behaves like Continue.
	 */
	@Override
	public final void run()
	{
		dialog.hide();
	}
}
