/*
 * Handles presses on the level HUD's hint controls. The first press sets and saves the
 * hint-tutorial flag and shows a TutorialScreen of the HINT type, without spending a life. Later
 * presses on an unsolved board either lock a randomly chosen source tile through
 * LevelBoard.propagate and spend one life, or show the shop panel when no lives are left. A press
 * on a solved board does nothing, and every press returns true.
 */
package com.zalnonex.libpipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

final class HintClickListener extends com.badlogic.gdx.f.a.h {
    final LevelHud hud;
    final Game game;
    final LevelBoard board;
    final TutorialDefinition level;
    final ShopDialog panel;

    HintClickListener(LevelHud hud, Game game, LevelBoard board, TutorialDefinition level, ShopDialog panel) {
        this.hud = hud;
        this.game = game;
        this.board = board;
        this.level = level;
        this.panel = panel;
    }

    @Override
    public final boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
        if (!this.game.saveManager.progress.isHintTutorialShown()) {
            this.game.saveManager.progress.setHintTutorialShown();
            this.game.saveProgress();
            final TutorialScreen hintDialog = new TutorialScreen(this.game, TutorialType.HINT);
            // The runnable given to the HUD registers this dialog with the game.
            this.hud.a(com.badlogic.gdx.f.a.a.a_2.a(new HintDialogRunnable(this, hintDialog)));
            hintDialog.show();
        } else if (!this.board.solved) {
            // Zero or negative lives send the player to the shop instead of giving a hint.
            if (this.game.saveManager.progress.getLives() > 0) {
                // Candidates are anchor tiles that a previous hint has not locked yet
                List candidates = new ArrayList();
                for (Pair anchor : (List<Pair>) this.board.anchors) {
                    if (!this.board.lockedTiles.contains(anchor.first)) {
                        candidates.add(anchor.first);
                    }
                }
                boolean hintUsed;
                if (candidates.isEmpty()) {
                    hintUsed = false;
                } else {
                    // One candidate is picked uniformly at random. A null entry direction makes
                    // propagate follow all of the tile's openings, and updateState then recomputes
                    // the fills.
                    this.board.propagate((Tile) candidates.get(new Random().nextInt(candidates.size())), null, new HashSet());
                    this.board.updateState();
                    hintUsed = true;
                }
                // A life is spent and saved only when a tile was locked, so a press with every
                // anchor already locked costs nothing.
                if (hintUsed) {
                    adbanner.Analytics.trackEvent(PuzzleGameView.analyticsCategory, "hint", this.level.key, (long) this.game.timer.elapsedSeconds);
                    this.game.saveManager.progress.useLife();
                    this.game.saveProgress();
                }
            } else {
                this.panel.show();
            }
        }
        return true;
    }
}
