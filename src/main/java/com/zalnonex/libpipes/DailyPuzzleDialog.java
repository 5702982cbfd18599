/*
 * Builds the popup once in the constructor: a table holding the title label, styled with the title
 * font and theme text color, and a start button, with the back key bound to dismiss it.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Daily puzzle: its title and a start button for today's puzzle, the same for everyone that day.
 */
public final class DailyPuzzleDialog extends PopupPanel {
    public DailyPuzzleDialog(Game game) {
        super(game, game.assets.panelBackground);
        com.badlogic.gdx.f.a.b.w content = new com.badlogic.gdx.f.a.b.w();
        content.j.e().i().b(20.0f);
        setContent(content);
        com.badlogic.gdx.f.a.b.j style = new com.badlogic.gdx.f.a.b.j();
        style.a = game.assets.titleFont;
        style.b = game.getTheme().getTextColor();
        content.e(new com.badlogic.gdx.f.a.b.i(game.getString(StringKey.daily_puzzle), style)).l();
        com.badlogic.gdx.f.a.b.ae start = game.createTextButton(StringKey.start);
        // A null difficulty makes the listener read the daily key at tap time, so a dialog left
        // open past local midnight starts the new day's puzzle.
        start.a(new PlayKeyListener(game, null));
        content.e(start).l();
        BackKeyHandler.register(this, new DismissRunnable(this));
        a(0.0f, 0.0f, game.display.size.width, game.display.size.height);
    }
}
