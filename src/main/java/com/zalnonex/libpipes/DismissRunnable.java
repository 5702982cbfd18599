package com.zalnonex.libpipes;

final class DismissRunnable implements java.lang.Runnable
{
	final com.zalnonex.libpipes.widgets.PopupPanel dialog;

	DismissRunnable(com.zalnonex.libpipes.widgets.PopupPanel dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * Back key: hides the popup, as a Continue button does.
	 */
	@Override
	public final void run()
	{
		dialog.hide();
	}
}
