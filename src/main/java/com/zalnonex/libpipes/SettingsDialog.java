/*
 * Builds a popup with two stacked buttons: a text button handing this dialog to
 * ContinueButtonListener, then an image button whose FullTutorialListener receives both the dialog
 * and the game. The back key is registered to a DismissRunnable on the same panel, as in the other
 * popups.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Puzzle settings popup: continue playing, or see the full tutorial again.
 */
public final class SettingsDialog extends PopupPanel {
    public SettingsDialog(Game game) {
        super(game, game.assets.panelBackground);
        com.badlogic.gdx.f.a.b.w buttons = new com.badlogic.gdx.f.a.b.w();
        buttons.j.e().i().b(20.0f);
        setContent(buttons);
        com.badlogic.gdx.f.a.b.ae continueButton = game.createTextButton(StringKey.continue_game);
        continueButton.a(new ContinueButtonListener(this));
        buttons.e(continueButton).l();
        com.badlogic.gdx.f.a.b.a_2 tutorialBtn = game.assets.createImageButton("tutorial.png");
        tutorialBtn.a(new FullTutorialListener(this, game));
        buttons.e(tutorialBtn).l();
        BackKeyHandler.register(this, new DismissRunnable(this));
        a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
    }
}
