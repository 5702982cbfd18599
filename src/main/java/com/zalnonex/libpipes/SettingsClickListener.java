/*
 * Shared by the corner button and the settings icon. On any a(...) call it shows the settings
 * dialog, ignores the event, position, pointer and button, and returns true.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;

final class SettingsClickListener extends h
{
	final PuzzleGameView screen;
	final SettingsDialog target;

	SettingsClickListener(PuzzleGameView puzzleGameView, SettingsDialog settings)
	{
		this.screen = puzzleGameView;
		this.target = settings;
	}

	@Override
	public final boolean a(f event, float x, float y, int pointer, int button)
	{
		target.show();
		return true;
	}
}
