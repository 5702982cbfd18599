/*
 * Loading screen built in the constructor: the themed background, the "generating" title, and an
 * animation made from every frame of loading.png. After a 1.5-second wait action,
 * StartGameRunnable switches the game to a PuzzleGameView for the given mode. layoutTable applies
 * the same size and position at construction and again each time the overridden a() runs.
 */
package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.AnimatedDrawable;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.graphics.g2d.ah;
import java.util.ArrayList;
import java.util.List;

public final class LoadingTable extends com.badlogic.gdx.f.a.b.w {
    private Game game;

    public LoadingTable(Game game, String mode) {
        this.game = game;
        a(new com.badlogic.gdx.f.a.c.p(new com.badlogic.gdx.graphics.g2d.y(game.assets.getTexture(game.getTheme().getBackgroundImage()))));
        j.i().j();
        com.badlogic.gdx.f.a.b.j labelStyle = new com.badlogic.gdx.f.a.b.j();
        labelStyle.a = game.assets.largeFont;
        com.badlogic.gdx.f.a.b.i title = new com.badlogic.gdx.f.a.b.i(game.getString(StringKey.generating), labelStyle);
        e(title).l();
        // The frame grid is flattened row by row, left to right, so playback follows reading
        // order; for example, a 2x3 grid gives six frames, ordered row 0 then row 1.
        ah[][] split = ah.a(this.game.assets.getTexture("loading.png"));
        List<ah> sprites = new ArrayList<ah>();
        for (int row = 0; row < split.length; row++) {
            for (int col = 0; col < split[row].length; col++) {
                sprites.add(split[row][col]);
            }
        }
        ah[] startingFrames = sprites.toArray(new ah[sprites.size()]);

        com.badlogic.gdx.graphics.g2d.a_2 startingAnim = new com.badlogic.gdx.graphics.g2d.a_2(startingFrames);

        AnimatedDrawable drawable = new AnimatedDrawable(startingAnim);
        e(new com.badlogic.gdx.f.a.b.f(drawable)).l();
        layoutTable();

        com.badlogic.gdx.f.a.a.c wait = a_2.a(1.5f);
        com.badlogic.gdx.f.a.a_2 start = a_2.a(new StartGameRunnable(this, game, mode));
        a(a_2.a(wait, start));

    }

    private void layoutTable() {
        // The values come from the display size. For an 800x480 display, this passes 50, 50, a
        // width of 700 and a height of 480 - 60 - 100 = 320.
        float width = game.display.size.width - 100.0F;
        float height = game.display.size.height;
        game.getTheme();
        a(50.0F, 50.0F, width, height - 60.0F - 100.0F);
    }

    @Override
    public final void a() {
        super.a();
        layoutTable();
    }
}
