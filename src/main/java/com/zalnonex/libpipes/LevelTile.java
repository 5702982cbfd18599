/*
 * Sets up the level-map screen for one difficulty: two copies of the map texture over a
 * background, with a LevelMap on top whose n is preset for one level and whose pendingLevel is set
 * to it. In the finished case the constructor keeps levelNumber, so that LevelMap and
 * NextLevelAction can move on to the next level, and it adds one extra layer last; otherwise
 * levelNumber stays null. The back key runs a LevelClickAction, and a() lays the screen out again
 * and forces the map to rebuild.
 */
package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.OrientationLayout;
import com.zalnonex.common.BackKeyHandler;
import com.badlogic.gdx.f.a.b.a_2;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b_2;

public final class LevelTile extends e
{
    
    private OrientationLayout background;
    private f mapImage;
    private f flippedMapImage;
    private LevelMap levelMap;
    Game game;
    Difficulty difficulty;
    Integer levelNumber;

    public LevelTile(Game game, Difficulty difficulty)
    {
        this(game, difficulty, null, false);
    }

    private LevelTile(Game game, Difficulty difficulty, Integer levelNumber, boolean finished)
    {
        this.game = game;
        this.difficulty = difficulty;
        
        // The level number is only kept in the finished case.
        this.levelNumber = finished ? levelNumber : null;
        background = new OrientationLayout(game.assets.getTexture("sand.jpg"));
        c(background);
        mapImage = new f(game.assets.getTexture("sand-map.png"));
        mapImage.c(0, 0);
        c(mapImage);
        flippedMapImage = new f(game.assets.getTexture("sand-map.png"));
        flippedMapImage.n();
        flippedMapImage.f(180f);
        c(flippedMapImage);
        levelMap = new LevelMap(this);
        c(levelMap);
        
        {
            // The (game, levelName) constructor passes finished as false, so its level number is
            // dropped and the map starts at the next adventure level. n gets that level's y less
            // half the display height.
            int levelToScroll = this.levelNumber != null ? this.levelNumber
                    : Game.levelIndexOf(game.getNextAdventureKey(difficulty));
            levelMap.n = LevelMap.levelToY(levelToScroll) - (.5f * levelMap.owner.game.display.size.height);
            levelMap.e_();
            levelMap.pendingLevel = levelToScroll;
        }
        
        a(0, 0, game.display.size.width, game.display.size.height);
        // The back action gets the constructor's levelNumber argument, not the field, so it still
        // has the number when the field is null.
        BackKeyHandler.register(this, new LevelClickAction(this, finished, game, difficulty, levelNumber));
        layoutBackground();
        
        if (finished)
        {
            f coveringLayer = new f(game.assets.getTexture("empty_texture"));
            coveringLayer.a_(b_2.a);
            coveringLayer.h_3 = true;
            c(coveringLayer);
        }
    }

    public LevelTile(Game game, String levelName)
    {
        this(game, Game.difficultyOf(levelName), Integer.valueOf(Game.levelIndexOf(levelName)), false);
    }

    public LevelTile(Game game, String levelName, byte dummy)
    {
        this(game, Game.difficultyOf(levelName), Integer.valueOf(Game.levelIndexOf(levelName)), true);
    }

    /**
     * Builds a level button that shows the level number with, below it, either the best time or an
     * empty cell.
     */
    static a_2 createLevelButton(LevelTile tile, String levelNumberString, Integer bestTime, boolean active)
    {
        a_2 marker = new a_2(
                tile.game.assets.markerBackground(active));
        marker.b = bestTime == null && !active;
        
        j levelNumberStyle = new j();
        levelNumberStyle.a = tile.game.assets.levelNumberFont;
        levelNumberStyle.b = b_2.c;

        j timeStyle = new j();
        timeStyle.a = tile.game.assets.timeFont;
        timeStyle.b = b_2.c;
        
        com.badlogic.gdx.f.a.b.e defaults = marker.j.e();
        tile.game.actionFactory();
        defaults.c(10).j();
        marker.e(new i(levelNumberString, levelNumberStyle)).g();
        marker.v();
        if (bestTime == null)
        {
            marker.e(null).b();
        }
        else
        {
            // bestTime is split into minutes and seconds: 125 gives 2:05, 5999 gives 99:59, and
            // 6000 or more gives 99:59+.
            String bestTimeStr = bestTime < 100 * 60 ? String.format("%d:%02d",
                    bestTime / 60,
                    bestTime % 60) : "99:59+";
            com.badlogic.gdx.f.a.b.e timeCell = marker.e(
                    new i(
                            bestTimeStr,
                            timeStyle
                            )).b();
            // Set flag 2 and clear flag 4, keeping the other flags.
            if (timeCell.s == null)
            {
                timeCell.s = com.badlogic.gdx.f.a.b.e.b;
            }
            else
            {
                timeCell.s = (timeCell.s.intValue() | 2) & ~4;
            }
        }
        
        marker.c(marker.A * 1.25f);
        marker.d(marker.B * 1.25f);
        return marker;
    }

    /**
     * Resetting currentPage to -1 makes LevelMap rebuild its page on its next a(float), after the
     * new sizes are set.
     */
    private void layoutBackground()
    {
        flippedMapImage.a(game.display.size.width, 0f, 20);
        levelMap.c(game.display.size.width);
        levelMap.d(game.display.size.height);
        levelMap.currentPage = -1;
    }
    
    @Override
    public void a() {
        layoutBackground();
    }
}
