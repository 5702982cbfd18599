/*
 * Quit action of the pause popup. It logs a quit event with the elapsed seconds. Quick and daily
 * levels go to HomeScreen and any other key goes to its LevelTile. Either way it then calls
 * onLeaveLevel.
 */
package com.zalnonex.libpipes;

import adbanner.Analytics;
import com.badlogic.gdx.f.a.c.e;

final class QuitButtonListener extends e
{
	final PauseDialog dialog;
	final String analyticsCategory;
	final String levelKey;
	final Game game;

	QuitButtonListener(PauseDialog pauseDialog, String analyticsCategory, String levelKey, Game game)
	{
		this.dialog = pauseDialog;
		this.analyticsCategory = analyticsCategory;
		this.levelKey = levelKey;
		this.game = game;
	}

	@Override
	public final void a()
	{
		Analytics.trackEvent(analyticsCategory, "quit", levelKey, (long) game.timer.elapsedSeconds);
		if (levelKey.startsWith("quick/") || levelKey.startsWith("daily-puzzle/"))
		{
			game.setScreen(new HomeScreen(game));
		}
		else
		{
			game.setScreen(new LevelTile(game, levelKey));
		}
		game.onLeaveLevel();
	}
}
