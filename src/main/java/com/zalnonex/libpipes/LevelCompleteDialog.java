/*
 * Dialog that PuzzleFinishRunnable registers when a puzzle is solved. It shows a title, a status
 * line with the level name and time, and a row holding a next-or-back button and a share button.
 * The next button and the back key both leave the level through separate handlers:
 * NextButtonListener for the button, NextScreenRunnable for the back key. Each choose the next
 * screen from the level key. The constructor registers the dialog with the game, plays
 * complete.ogg and sets its bounds through layoutTable, which a() applies again.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.badlogic.gdx.f.a.b.ae;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.b.w;
import com.badlogic.gdx.f.a.c.p;

public final class LevelCompleteDialog extends w
{
	Game game;

	public LevelCompleteDialog(final Game game, TutorialDefinition level)
	{
		this.game = game;
		a(new p(game.assets.getColorRegion(game.getConfig().getPanelColor())));

		j.i().j();
		final j style = new j();
		style.a = game.assets.titleFont;
		
		e(new i(game.getString(StringKey.congratulations), style)).l();

		int timeSecs = (int) game.timer.elapsedSeconds;
		j statusStyle = new j();
		statusStyle.a = game.assets.textFont;
		// The time is whole seconds split into minutes and zero-padded seconds, so 125 elapsed
		// seconds gives "2:05".
		String status = game.activity.getString(StringKey.finished, game.getLevelName(level.key), String.format("%d:%02d", timeSecs / 60, timeSecs % 60));
		i label = new i(status, statusStyle);
		label.h();
		label.p();
		e(label).d().c(50.0f).l();
		
		final w buttons = new w();
		e(buttons).l();
		
		// Daily puzzles get a Back label because NextButtonListener returns them to the home
		// screen instead of opening another level.
		ae nextButton = game.createTextButton(level.key.startsWith("daily-puzzle/") ? StringKey.back : StringKey.next_level);
		nextButton.a(new NextButtonListener(this, game, level));
		buttons.e(nextButton).c(20.0f);
		
		com.badlogic.gdx.f.a.b.a_2 shareBtn = game.assets.createImageButton("share.png");
		shareBtn.a(new ShareButtonListener(this));
		buttons.e(shareBtn).c(20.0f);
		
		// The 20 * 2 matches the 20.0f given for each of the two buttons, so the row is sized to
		// both buttons plus those amounts.
		buttons.e(nextButton.A + 20 * 2 + shareBtn.A, nextButton.B);
		
		BackKeyHandler.register(this, new NextScreenRunnable(this, level, game));

		game.registerDialog(this);
		o();
		a(com.badlogic.gdx.f.a.a.a_2.b(1.0f, 1.0f));

		game.playSound(game.assets.getSound("complete.ogg"), 1.0f);
		layoutTable();
	}

	/**
	 * Insets the dialog by 50 on the left and bottom. It narrows the width by 100 and lowers the
	 * height by 160. For example, a 720x1280 display gives a(50, 50, 620, 1120).
	 */
	private void layoutTable()
	{
		float padding = 50;
		float contentWidth = game.display.size.width - (padding * 2);
		float contentHeight = game.display.size.height;
		game.getConfig();

		contentHeight -= 60;
		contentHeight -= 100;
		
		a(padding, padding, contentWidth, contentHeight);
	}

	@Override
	protected final void a()
	{
		super.a();
		layoutTable();
	}
}
