package com.zalnonex.libpipes;

final class DismissRunnable implements java.lang.Runnable
{
	final com.zalnonex.libpipes.widgets.PopupPanel dialog;

	DismissRunnable(com.zalnonex.libpipes.widgets.PopupPanel pauseDialog)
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
