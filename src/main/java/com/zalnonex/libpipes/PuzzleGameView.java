/*
 * Screen for one puzzle level. The constructor resets the shared game timer, loads the level,
 * builds the board and sets PuzzleFinishRunnable to run when the board is solved. It then adds the
 * decor, the timer bar and label, the settings buttons, the toolbar and a hint panel. Helper
 * runnables are queued to register the settings and pause dialogs and, for levels tied to a
 * tutorial, a TutorialScreen. layoutBoard positions everything and runs again from a(). a(float)
 * advances the timer and switches the hint panel's flag at 60 and 70 seconds.
 */
package com.zalnonex.libpipes;

import adbanner.Analytics;
import app.util.AppInfo;
import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.common.CounterLabel;
import com.zalnonex.game.notifications.NotificationScheduler;
import com.zalnonex.libpipes.widgets.PopupPanel;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.an;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.b.w;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.p;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.y;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleGameView extends e
{
	/**
	 * Puts the app's version code into the category, so version code 42 gives "puzzle_v42".
	 * PuzzleFinishRunnable and PauseDialog's quit handler also log under this category.
	 */
	final static String analyticsCategory = "puzzle_v" + AppInfo.get().versionCode;
	final Game game;

	private final b_2 sandBackground;
	private final b_2 tilesBottom;
	private final b_2 tilesTopLeft;
	private final b_2 tilesTopRight;
	private final b_2 shovel;
	private final float topRightWidth;

	private final LevelBoard board;
	private final b_2 boardActor;
	private final b_2 timerBar;
	private final CounterLabel timerLabel;
	private final b_2 cornerButton;
	private final b_2 settingsButton;
	private final LevelHud toolbar;
	private final e hintPanel;
	PopupPanel tutorialDialog;

	public PuzzleGameView(Game game, String levelKey)
	{
		this.game = game;
		PlayTimer timer = game.timer;
		// Each new level view restarts the game-wide PlayTimer, so time from a previous level
		// never carries over.
		timer.startMillis = System.currentTimeMillis();
		timer.elapsedSeconds = 0;
		promptShown = false;
		
		sandBackground = new f(game.assets.getTexture("sand.jpg"));

		tilesBottom = new f(game.assets.getTexture("tiles-bottom.png"));

		tilesTopLeft = new f(game.assets.getTexture("tiles-top-left.png"));
		
		tilesTopRight = new f(game.assets.getTexture("tiles-top-right.png"));

		shovel = new f(game.assets.getTexture("shovel.png"));
		shovel.e(0.8f);
		topRightWidth = tilesTopRight.A;

		c(sandBackground);
		c(tilesBottom);
		c(tilesTopLeft);
		c(tilesTopRight);
		c(shovel);

		TutorialDefinition level = game.loadLevel(levelKey);
		board = new LevelBoard(game, level);
		// Solving the board hands control to PuzzleFinishRunnable. That runnable records stats and
		// opens LevelCompleteDialog.
		board.onSolved = new PuzzleFinishRunnable(this, level, game, levelKey);
		boardActor = board.buildBoard();
		c(boardActor);
		board.updateState();

		j style = new j();
		style.a = this.game.assets.textFont;

		timerBar = new f(game.assets.getTexture("empty_texture"));
		timerBar.a_(game.getConfig().getBarColor());
		c(timerBar);

		String levelName = game.getLevelName(level.key);
		timerLabel = new TimerLabel(this, style, levelName);
		c(timerLabel);
		
		final SettingsDialog settings = new SettingsDialog(this.game);
		// The settings dialog is only registered here. SettingsClickListener calls show() on it
		// later.
		a(a_2.a(new SetScreenRunnable(this, game, settings)));

		// One listener instance serves both the corner button and the settings icon, so both open
		// the same dialog.
		SettingsClickListener settingsClick = new SettingsClickListener(this, settings);

		cornerButton = new f(game.assets.getTexture("corner-btn.png"));
		cornerButton.a(settingsClick);
		c(cornerButton);

		settingsButton = new f(game.assets.getTexture("settings.png"));
		settingsButton.a(settingsClick);
		c(settingsButton);

		toolbar = new LevelHud(game, level, board);
		c(toolbar);

		//
		// Hint
		//

		e panel = new e();
		// The hint panel starts with w false. a(float) sets it true once after 60 seconds and
		// false again after 70.
		panel.w = false;

		w hintTable = new w();
		com.badlogic.gdx.f.a.b.e def = hintTable.j;
		def.n = new an(25.0f);
		def.f(25.0f);
		p hintBg = new p(new y(this.game.assets.getTexture("empty_texture")));
		com.badlogic.gdx.graphics.b_2 hintColor = this.game.getConfig().getPanelColor();
		hintBg.h.a(hintColor);
		hintTable.a(hintBg);

		j labelStyle = new j();
		labelStyle.a = this.game.assets.hintFont;

		i hintLabel1 = new i(this.game.getString(StringKey.need_hint), labelStyle);
		i hintLabel2 = new i(this.game.getString(StringKey.click_light_bulb), labelStyle);

		hintTable.e(hintLabel1).d(25.0f).l();
		hintTable.e(hintLabel2).e(25.0f);
		hintTable.c(hintTable.f());
		hintTable.d(hintTable.g());
		hintTable.c(0.0f, 0.0f);

		f triangle = new f(game.assets.getTexture("triangle.png"));
		triangle.a_(hintColor);
		// The triangle is tinted with the hint panel colour. The panel is sized to the table plus
		// the triangle's B.
		triangle.a(hintTable.A, hintTable.B, 20);

		panel.c(hintTable);
		panel.c(triangle);
		panel.e(hintTable.A, hintTable.B + triangle.B);

		panel.v = l.b;
		hintPanel = panel;
		c(hintPanel);

		layoutBoard();

		PauseDialog pauseDialog = new PauseDialog(this.game, level.key, analyticsCategory);
		a(a_2.a(new ShowPauseRunnable(this, game, pauseDialog)));
		BackKeyHandler.register(this, new ShowDialogRunnable(this, pauseDialog));
		a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
		// layoutBoard reads this view's A and B, so it runs again after the a(0, 0, width, height)
		// call above.
		layoutBoard();

		// Gathers each TutorialType whose entry in game.tutorials equals this level's base key. A
		// level with no base key, or with no matching entry, gets no tutorial dialog.
		List found = new ArrayList();
		String baseKey = game.getBaseKey(level.key);
		if (baseKey != null)
		{
			for (TutorialType t : TutorialType.values())
			{
				if (baseKey.equals(game.tutorials.get(t)))
				{
					found.add (t);
				}
			}
		}
		TutorialType[] tutorials = (TutorialType[]) found.toArray(new TutorialType[found.size()]);
		if (tutorials.length == 0)
		{
			tutorialDialog = null;
		}
		else
		{
			tutorialDialog = new TutorialScreen(game, tutorials);
			a(a_2.a(new AddDialogRunnable(this)));
		}

		// Stores the current epoch second as last_activity in the default preferences of the
		// notification scheduler's context.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NotificationScheduler.getInstance().context);
		prefs.edit().putInt("last_activity", (int) (System.currentTimeMillis() / 1000)).commit();
		Analytics.trackEvent(analyticsCategory, "start", level.key, 1L);
	}

	/*
	 * A large number of transformations happen in this method.
	 */
	private void layoutBoard()
	{
		tilesBottom.c(0.0f, -50.0f);
		tilesTopLeft.a(0.0f, B, 10);
		tilesTopRight.a(tilesTopLeft.m(), B, 10);
		tilesTopRight.c(Math.max(A - tilesTopLeft.m(), topRightWidth));
		shovel.c(0.0f, 0.0f);

		boardActor.f(boardActor.A / 2, boardActor.B / 2);
		
		// Computes one scale for the board as drawn and one with its two sides swapped, and the
		// branch below uses the larger. For example, on a 720x1280 display with a 600x800 board:
		// min(1.08, 1.2) = 1.08 against min(0.81, 1.71) = 0.81, so the first branch runs.
		float boardScalePortrait = Math.min(0.9f * game.display.size.width / boardActor.A, 0.75f * game.display.size.height / boardActor.B);
		float boardScaleLandscape = Math.min(0.9f * game.display.size.width / boardActor.B, 0.8f * game.display.size.height / boardActor.A);
		if (boardScalePortrait > boardScaleLandscape)
		{
			boardActor.f(0.0f);
			boardActor.e(boardScalePortrait);
			game.getConfig();
			boardActor.a(1.03f * game.display.size.width / 2, game.display.size.height / 2, 1);
			sandBackground.f(0.0f);
			sandBackground.a(0.0f, 0.0f, A, B);

			tilesBottom.w = true;
			for (Tile[] columns : board.tiles)
			{
				for (Tile t : columns)
				{
					if (t.badge != null)
					{
						// Each tile badge is placed 15 units off the tile's point. In this branch
						// the x offset is +15, and in the other branch it is -15.
						t.badge.a(t.c(1) + 15.0f, t.d(1) - 15.0f, 1);
					}
				}
			}
		}
		else
		{
			boardActor.f(90.0f);

			boardActor.e(boardScaleLandscape);
			boardActor.a(A / 2, 0.85f * B / 2, 1);

			sandBackground.f(90.0f);
			sandBackground.a(A, 0.0f, B, A);

			tilesBottom.w = false;
			for (Tile[] columns : board.tiles)
			{
				for (Tile t : columns)
				{
					if (t.badge != null)
					{
						t.badge.a(t.c(1) - 15.0f, t.d(1) - 15.0f, 1);
					}
				}
			}
		}

		game.getConfig();
		timerBar.e(A, 60.0f);
		timerBar.a(0.0f, B, 10);
		cornerButton.a(0.0f, B, 10);
		settingsButton.a(cornerButton.c(1), cornerButton.d(1), 1);
		toolbar.a(A, B, 18);
		// The hint panel is placed against the toolbar, half the toolbar's A in from the right and
		// 1.05 of its B down from the top.
		hintPanel.a(A - 0.5f * toolbar.A, B - 1.05f * toolbar.B, 18);
	}

	@Override
	protected final void a()
	{
		super.a();
		layoutBoard();
	}

	private boolean promptShown;

	@Override
	public final void a(float delta)
	{
		super.a(delta);

		// Time counts only while the board is unsolved and this view is the game's current screen.
		// The label is still repositioned on every call.
		if (!board.solved && game.currentScreen == this)
		{
			// Time only counts within ten minutes of the start
			PlayTimer timer = game.timer;
			if (System.currentTimeMillis() - timer.startMillis < 10 * 60 * 1000)
			{
				timer.elapsedSeconds += delta;
			}
			int timeSecs = (int) game.timer.elapsedSeconds;
			timerLabel.setTime(timeSecs);
		}
		timerLabel.a(timerBar.c(1), timerBar.d(1), 1);

		// The hint prompt fires at most once per view. After 60 seconds, and only while the
		// progress level is below 3, it bumps that level, saves, and sets the panel flag.
		if (game.timer.elapsedSeconds > 60 && game.saveManager.progress.getLevel() < 3)
		{
			if (!promptShown)
			{
				promptShown = true;
				game.saveManager.progress.incrementLevel();
				game.saveProgress();
				hintPanel.w = true;
			}
		}
		// Past 70 seconds the flag is cleared, so the panel is on only between 60 and 70 seconds.
		if (game.timer.elapsedSeconds > 70)
		{
			hintPanel.w = false;
		}
	}
}
