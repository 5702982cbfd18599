/*
 * Pause popup that covers the whole display and holds a Continue button and a Quit button.
 * Continue and the back key both hide the popup, while QuitButtonListener handles leaving the
 * level. PuzzleGameView builds it once per level, has ShowPauseRunnable register it with the game,
 * and shows it from its own back key through ShowDialogRunnable.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;
import com.badlogic.gdx.f.a.b.ae;
import com.badlogic.gdx.f.a.b.w;

public final class PauseDialog extends PopupPanel
{
	/**
	 * levelKey and analyticsCategory are only passed on to the quit handler.
	 */
	public PauseDialog(Game game, String levelKey, String analyticsCategory)
	{
		super(game, game.assets.panelBackground);

		w buttons = new w();
		buttons.j.e().i().b(20.0f);
		setContent(buttons);
		
		ae continueButton = game.createTextButton(StringKey.continue_game);
		continueButton.a(new ContinueButtonListener(this));
		buttons.e(continueButton).l();

		// Quit is built from the string and the button style, while Continue goes through
		// createTextButton.
		ae quit = game.assets.createButton(game.getString(StringKey.quit_game), game.assets.getButtonStyle());
		quit.a(new QuitButtonListener(this, analyticsCategory, levelKey, game));
		buttons.e(quit).l();

		BackKeyHandler.register(this, new DismissRunnable(this));

		// Overlay the stage
		a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
	}
}
