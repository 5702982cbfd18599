/*
 * Listener that PauseDialog attaches to its Continue button; its a() hides the PopupPanel it was
 * given, the same step DismissRunnable takes for the back key.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.c.e;

final class ContinueButtonListener extends e
{
	final com.zalnonex.libpipes.widgets.PopupPanel dialog;

	ContinueButtonListener(com.zalnonex.libpipes.widgets.PopupPanel dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void a()
	{
		dialog.hide();
	}
}
