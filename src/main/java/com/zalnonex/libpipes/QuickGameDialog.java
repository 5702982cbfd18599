/*
 * Builds a popup that holds four difficulty buttons, added in easy, medium, hard, insane order,
 * which is also the order they appear in. Each button gets a PlayKeyListener bound to its
 * Difficulty, and the back key runs a DismissRunnable on this panel.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Quick game: one button per difficulty, in Difficulty's order, each starting a new unseeded puzzle of it.
 */
public final class QuickGameDialog extends PopupPanel {
    public QuickGameDialog(Game game) {
        super(game, game.assets.panelBackground);
        com.badlogic.gdx.f.a.b.w buttons = new com.badlogic.gdx.f.a.b.w();
        buttons.j.e().i().b(20.0f);
        setContent(buttons);
        addButton(game, buttons, StringKey.dif_easy, Difficulty.EASY);
        addButton(game, buttons, StringKey.dif_medium, Difficulty.MEDIUM);
        addButton(game, buttons, StringKey.dif_hard, Difficulty.HARD);
        addButton(game, buttons, StringKey.dif_insane, Difficulty.INSANE);
        BackKeyHandler.register(this, new DismissRunnable(this));
        a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
    }

    /**
     * Every button is built the same way: its text comes from the StringKey id and its listener
     * carries the difficulty. Adding a difficulty therefore takes one more call in the
     * constructor.
     */
    private static void addButton(Game game, com.badlogic.gdx.f.a.b.w buttons, int textResId, Difficulty difficulty) {
        com.badlogic.gdx.f.a.b.ae button = game.createTextButton(textResId);
        button.a(new PlayKeyListener(game, difficulty));
        buttons.e(button).l();
    }
}
