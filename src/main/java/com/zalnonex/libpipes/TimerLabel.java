/*
 * Timer label for PuzzleGameView that prints the elapsed time followed by the level name.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.CounterLabel;

final class TimerLabel extends CounterLabel
{
	final PuzzleGameView screen;
	final String levelName;

	TimerLabel(PuzzleGameView screen, com.badlogic.gdx.f.a.b.j style, String levelName)
	{
		super(style);
		this.screen = screen;
		this.levelName = levelName;
	}

	@Override
	protected final String formatTime(int timeSecs)
	{
		// For example, 125 seconds and "Level 3" give "2:05 - Level 3". Minutes are not capped at
		// 59.
		return String.format("%d:%02d - %s", timeSecs / 60, timeSecs % 60, levelName);
	}
}
