/*
 * Runs when the board reports it is solved. It logs a finish event with the elapsed seconds and
 * decides whether the result counts toward saved progress. Then it always registers a
 * LevelCompleteDialog. A non-daily level always counts. A daily puzzle counts only if the daily
 * puzzle is not already completed and the rate and key checks below pass.
 */
package com.zalnonex.libpipes;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import adbanner.Analytics;

final class PuzzleFinishRunnable implements Runnable
{
	final PuzzleGameView view;
	final TutorialDefinition level;
	final Game game;
	final String levelKey;

	PuzzleFinishRunnable(PuzzleGameView puzzleGameView, TutorialDefinition level, Game game, String levelKey)
	{
		this.view = puzzleGameView;
		this.level = level;
		this.game = game;
		this.levelKey = levelKey;
	}

	@Override
	public final void run()
	{
		Analytics.trackEvent(PuzzleGameView.analyticsCategory, "finish", level.key, (long) game.timer.elapsedSeconds);
		boolean disableStats = false;
		if (levelKey.startsWith("daily-puzzle/"))
		{
			disableStats = game.isDailyPuzzleCompleted();
			
			if (levelKey.startsWith("daily-puzzle/") && !disableStats)
			{
				// Daily stats are recorded only when the time and key checks below pass
				disableStats = true;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game.activity);
				// The two saved stamps are seconds on SystemClock.elapsedRealtime, which counts
				// from device boot. Both default to minus 25 hours, so the first two daily results
				// always pass the check below.
				int beforeLastSecs = prefs.getInt("before_last_time_secs", -25 * 60 * 60);
				int lastSecs = prefs.getInt("last_time_secs", -25 * 60 * 60);
				int now = (int) (SystemClock.elapsedRealtime() / 1000);
				// This allows at most two recorded dailies in any 25-hour span (90000 seconds).
				// For example, with results recorded at 1000 and 5000, a third one passes only
				// once now is at least 91000, which is 1000 + 90000.
				if (now - beforeLastSecs >= 25 * 60 * 60)
				{
					boolean found = false;
					String challenge = Game.getDailyPuzzleKey();
					// The daily result is blocked if any of the 100 keys that follow today's key
					// under Game.nextKey already has a best time.
					for (int i = 0; i < 100; i++)
					{
						challenge = Game.nextKey(challenge);
						if (game.bestTime(challenge) != null)
						{
							found = true;
							break;
						}
					}
					if (!found)
					{
						prefs.edit().
							putInt("before_last_time_secs", lastSecs).
							putInt("last_time_secs", now).commit();
						disableStats = false;
					}
				}
			}
		}
		// Recording a result consumes a life, stores the time under the level key and under its
		// base key, and saves. Colour-mixing levels also log the achievement event.
		if (!disableStats)
		{
			game.saveManager.progress.consumeLife();
			game.saveManager.progress.recordTime(level.key, (int) game.timer.elapsedSeconds);
			String base = game.getBaseKey(level.key);
			if (base != null)
			{
				// The time is also recorded under the base key.
				game.saveManager.progress.recordTime(base, (int) game.timer.elapsedSeconds);
			}
			game.saveProgress();
			if (level.specialColors)
			{
				this.game.saveManager.services.logEvent(this.game.getString(StringKey.achievement_color_mixer));
			}
		}
		game.registerDialog(new LevelCompleteDialog(this.game, level));
	}
}
