/*
 * Full-screen popup offering easy and hard difficulty, each shown as a solved preview board above
 * a text button. Each preview loads one fixed level of that difficulty, builds its board, applies
 * the solution rotations and marks it solved. The preview is then sized to fit a box one fifth of
 * the screen in each direction. Each button starts play through its own StartLevelListener, and
 * the back key is registered with a BoardUpdateRunnable.
 */
package com.zalnonex.libpipes;

import com.zalnonex.common.BackKeyHandler;
import com.zalnonex.libpipes.widgets.PopupPanel;

public final class DifficultySelectScreen extends PopupPanel {
    Game game;

    private com.badlogic.gdx.f.a.b_2 createDifficultyIcon(Difficulty difficulty) {
        // Easy previews level 18 and any other difficulty previews level 152.
        int levelIndex = difficulty == Difficulty.EASY ? 18 : 152;
        String level = Game.levelName(difficulty, levelIndex);
        TutorialDefinition def = game.getLevelDefinition(level);
        LevelBoard levelBoard = new LevelBoard(game, def);

        com.badlogic.gdx.f.a.e board = levelBoard.buildBoard();
        levelBoard.applyRotations(levelBoard.level.solutionRotations);
        // solved is set before updateState runs, so the update sees the board as solved.
        levelBoard.solved = true;
        levelBoard.updateState();

        board.J = true;

        // the icon takes a fifth of the screen in each direction
        float desiredIconWidth = 0.2f * game.display.size.width;
        float desiredIconHeight = 0.2f * game.display.size.height;

        // Taking the smaller ratio keeps the board's proportions. Example on a 1000x600 screen:
        // targets are 200 and 120, so a board with A = B = 400 gets scale min(0.5, 0.3) = 0.3, and
        // the sizes passed on below are 120 each.
        float scale = Math.min(
                desiredIconWidth / board.A, desiredIconHeight / board.B);

        // shrink the board to fit in the desired dimensions
        board.e(scale);
        board.c(board.A * scale);
        board.d(board.B * scale);
        return board;
    }

    private com.badlogic.gdx.f.a.b.a_2 createDifficultyButton(int textResId, Difficulty difficulty) {
        com.badlogic.gdx.f.a.b.a_2 button = game.createTextButton(textResId);
        // The listener carries the difficulty, so each button starts its own mode.
        button.a(new StartLevelListener(this, difficulty));
        return button;
    }

    public DifficultySelectScreen(final Game game) {
        super(game, game.assets.panelBackground);
        this.game = game;

        com.badlogic.gdx.f.a.b.w table =
                new com.badlogic.gdx.f.a.b.w();
        table.j.e().i().b(50.0F);

        setContent(table);

        // Rows are added in order: easy icon, easy button, hard icon, hard button.
        table.e(createDifficultyIcon(Difficulty.EASY));
        table.e(
                createDifficultyButton(StringKey.dif_easy, Difficulty.EASY))
                .l();
        table.e(createDifficultyIcon(Difficulty.HARD));
        table.e(
                createDifficultyButton(StringKey.dif_hard, Difficulty.HARD))
                .l();

        // The panel covers the whole display.
        a(0, 0, game.display.size.width, game.display.size.height);

        BackKeyHandler.register(this, new BoardUpdateRunnable(this));
    }

    /**
     * Back key: closes the selection and leaves the home screen as it was.
     */
    final void close() {
        hide();
    }
}
