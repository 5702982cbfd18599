/*
 * Builds one tutorial step on the TutorialScreen table. A step has its text, usually a small
 * LevelBoard built from a TutorialDefinition, often a demo action sequence, and always an OK
 * button. Only steps[index] decides the content; the rest of the array is held but not read here.
 * The board and the action go into the screen's board and currentAction fields, where the rotate
 * and reset runnables and clearAction find them. OK runs next, the following link built by the
 * TutorialScreen constructor.
 */
package com.zalnonex.libpipes;

import com.badlogic.gdx.f.a.a.a_2;
import com.google.protobuf.ByteString;

final class TutorialStepRunnable implements Runnable {
    final TutorialScreen tutorial;
    final TutorialType[] steps;
    final Game game;
    /**
     * Either the next enabled step or, at the end of the chain, the TutorialRestartRunnable.
     */
    final Runnable next;
    final int index;

    TutorialStepRunnable(TutorialScreen tutorialScreen, TutorialType[] steps, int index, 
            Game game, Runnable next) {
        tutorial = tutorialScreen;
        this.steps = steps;
        this.index = index;
        this.game = game;
        this.next = next;
    }

    @Override
    public final void run() {
        tutorial.table.l();
        com.badlogic.gdx.f.a.a_2 reset;
        com.badlogic.gdx.f.a.a.m moveChain;
        com.badlogic.gdx.f.a.a.c wait;
        com.badlogic.gdx.f.a.a.c wait2;
        com.badlogic.gdx.f.a.a.c wait3;
        // Each TutorialType constant has its own case here, so every step adds its own text before
        // the shared OK button below.
        switch (steps[index]) {
            case TAP:
                tutorial.showTutorialText(StringKey.tutorial_tap);
                // Each row string is paired with a rotations array of the same length, one byte
                // per character: "BIIb" has four characters and {2, 1, 1, 0} has four bytes.
                TutorialDefinition tutorialDefinition = TutorialDefinition.newBuilder().addRow("BIIb")
                        .addRowRotations(ByteString.copyFrom(new byte[] {2, 1, 1, 0})).build();
                // tutorial.board must be replaced before the actions are built, because
                // RotateCellRunnable and TutorialBoardResetRunnable read this field when they
                // fire, not when they are created.
                tutorial.board = new LevelBoard(game, tutorialDefinition);
                tutorial.table.e(tutorial.board.buildBoard()).l();

                reset = tutorial.createResetAction();
                // Tiles (0,1) and (0,2) are the two middle characters of "BIIb". One pass is:
                // reset plus 0.5s, each turn of -90 degrees plus 0.5s, then a final 0.5s pause,
                // for 2.0s in all.
                com.badlogic.gdx.f.a.a_2 rotate1 = tutorial.rotateAction(0, 1, -90);
                com.badlogic.gdx.f.a.a_2 rotate2 = tutorial.rotateAction(0, 2, -90);
                com.badlogic.gdx.f.a.a.c wait4 = a_2.a(0.5f);

                // This case gets an m from a_2.a(m.class) and adds the actions one at a time. The
                // other cases pass the actions to a_2.a in a single call.
                moveChain = a_2.a(com.badlogic.gdx.f.a.a.m.class);
                moveChain.a(reset);
                moveChain.a(rotate1);
                moveChain.a(rotate2);
                moveChain.a(wait4);
    
                // Kept in currentAction so that clearAction, called from TutorialOkListener, can
                // detach the demo when the player moves on.
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case SWIPE:
                tutorial.showTutorialText(StringKey.tutorial_swipe);
                TutorialDefinition definition2 = TutorialDefinition.newBuilder().addRow("BIIL").addRow("bIIL")
                        .addRowRotations(ByteString.copyFrom(new byte[] {2, 1, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {2, 1, 0, 3})).build();
                tutorial.board = new LevelBoard(game, definition2);
                tutorial.table.e(tutorial.board.buildBoard()).l();

                reset = tutorial.createResetAction();
                // The fast turns wait 0.1s each. Row 0 columns 1 and 2 turn -90 degrees, column 3
                // turns -180 degrees in both rows, then (1,1) turns -90 degrees. A pass is 0.5 + 5
                // x 0.1 + 0.5 = 1.5s.
                com.badlogic.gdx.f.a.a_2 rotate3 = tutorial.rotateAction(0, 1, -90, true);
                com.badlogic.gdx.f.a.a_2 rotate4 = tutorial.rotateAction(0, 2, -90, true);
                com.badlogic.gdx.f.a.a_2 rotate5 = tutorial.rotateAction(0, 3, -180, true);
                com.badlogic.gdx.f.a.a_2 rotate6 = tutorial.rotateAction(1, 3, -180, true);
                com.badlogic.gdx.f.a.a_2 rotate7 = tutorial.rotateAction(1, 1, -90, true);
                wait = a_2.a(0.5f);

                moveChain = a_2.a(reset, rotate3, rotate4, rotate5, rotate6, rotate7, wait);
    
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case TWO_CORNERS:
                tutorial.showTutorialText(StringKey.tutorial_two_corners);
                TutorialDefinition definition3 = TutorialDefinition.newBuilder().addRow(".B.").addRow(".LL")
                        .addRow("..b").addRowRotations(ByteString.copyFrom(new byte[] {0, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {0, 1, 2}))
                        .addRowRotations(ByteString.copyFrom(new byte[] {0, 0, 3})).build();
                tutorial.board = new LevelBoard(game, definition3);
                tutorial.table.e(tutorial.board.buildBoard()).l();

                reset = tutorial.createResetAction();
                wait = a_2.a(0.5f);
                // Only the centre tile (1,1) turns, by -90 degrees. A pass is reset 0.5, wait 0.5,
                // turn 0.5, then two waits totalling 1.0, for 2.5s.
                com.badlogic.gdx.f.a.a_2 rotate8 = tutorial.rotateAction(1, 1, -90);
                wait2 = a_2.a(0.5f);
                wait3 = a_2.a(0.5f);
    
                moveChain = a_2.a(reset, wait, rotate8, wait2, wait3);
    
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case T_SECTION:
                tutorial.showTutorialText(StringKey.tutorial_t_section);
                TutorialDefinition definition = TutorialDefinition.newBuilder().addRow(".B.").addRow("bTb")
                        .addRowRotations(ByteString.copyFrom(new byte[] {0, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {2, 0, 0})).build();
                tutorial.board = new LevelBoard(game, definition);
                tutorial.table.e(tutorial.board.buildBoard()).l();

                reset = tutorial.createResetAction();
                wait = a_2.a(0.5f);
                // Same shape and timing as TWO_CORNERS: a single -90 degree turn of the centre
                // tile (1,1) in a 2.5s pass.
                com.badlogic.gdx.f.a.a_2 rotate9 = tutorial.rotateAction(1, 1, -90);
                wait2 = a_2.a(0.5f);
                wait3 = a_2.a(0.5f);
    
                moveChain = a_2.a(reset, wait, rotate9, wait2, wait3);
    
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case BRIDGE:
                tutorial.showTutorialText(StringKey.tutorial_bridge);
                TutorialDefinition brokenDefinition = TutorialDefinition.newBuilder().addRow(".B.").addRow("R#r")
                        .addRow(".b.").addRowRotations(ByteString.copyFrom(new byte[] {0, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {2, 0, 0}))
                        .addRowRotations(ByteString.copyFrom(new byte[] {0, 3, 0})).build();
                tutorial.board = new LevelBoard(game, brokenDefinition);
                tutorial.table.e(tutorial.board.buildBoard()).l();
                // No demo runs for this step, so updateState is called here directly; in the
                // animated steps the reset and rotate runnables call it. currentAction is set to
                // null so that clearAction skips it.
                tutorial.board.updateState();
                tutorial.currentAction = null;
                break;

            case ROTATE_ENDS:
                tutorial.showTutorialText(StringKey.tutorial_rotate_ends);
                // Same row as TAP, but the last rotation byte is 1 instead of 0.
                TutorialDefinitionBuilder builder = TutorialDefinition.newBuilder()
                        .addRow("BIIb")
                        .addRowRotations(ByteString.copyFrom(new byte[] {2, 1, 1, 1}));
    
                // addFixedRow takes one byte per column of the single row, so four bytes here.
                builder.addFixedRow(ByteString.copyFrom(new byte[] {0, 0, 0, 0}));
    
                TutorialDefinition rotatedDef = builder.build();
                tutorial.board = new LevelBoard(game, rotatedDef);
                tutorial.table.e(tutorial.board.buildBoard()).l();
    
                reset = tutorial.createResetAction();
                // Columns 1, 2 and 3 of row 0 each turn -90 degrees. A pass is 0.5 + 3 x 0.5 + 0.5
                // = 2.5s.
                com.badlogic.gdx.f.a.a_2 rotate10 = tutorial.rotateAction(0, 1, -90);
                com.badlogic.gdx.f.a.a_2 rotate11 = tutorial.rotateAction(0, 2, -90);
                com.badlogic.gdx.f.a.a_2 rotate12 = tutorial.rotateAction(0, 3, -90);
                wait = a_2.a(0.5f);
    
                moveChain = a_2.a(reset, rotate10, rotate11, rotate12, wait);
    
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case MIXING1:
                tutorial.showTutorialText(StringKey.tutorial_mixing1);
                TutorialDefinition def2 = TutorialDefinition.newBuilder().addRow(".R.").addRow(".TL")
                        .addRow(".Yo").addRowRotations(ByteString.copyFrom(new byte[] {0, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {0, 0, 0}))
                        .addRowRotations(ByteString.copyFrom(new byte[] {0, 3, 3})).build();
                tutorial.board = new LevelBoard(game, def2);
                tutorial.table.e(tutorial.board.buildBoard()).l();
    
                reset = tutorial.createResetAction();
                wait = a_2.a(0.5f);
                // Tile (1,1) turns -90 degrees twice and tile (1,2) turns +90 degrees twice, so
                // each ends 180 degrees from where it started. The sequence has eleven 0.5s parts,
                // so a pass lasts 5.5s.
                com.badlogic.gdx.f.a.a_2 rotateLeft = tutorial.rotateAction(1, 1, -90);
                wait2 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a_2 rotateLeft2 = tutorial.rotateAction(1, 1, -90);
                wait3 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a_2 rotateRight = tutorial.rotateAction(1, 2, 90);
                com.badlogic.gdx.f.a.a.c wait6 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a_2 rotateRight2 = tutorial.rotateAction(1, 2, 90);
                com.badlogic.gdx.f.a.a.c wait7 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a.c wait8 = a_2.a(0.5f);
    
                moveChain = a_2.a(reset, wait, rotateLeft, wait2, rotateLeft2, wait3,
                        rotateRight, wait6, rotateRight2, wait7, wait8);

                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case MIXING2:
                tutorial.showTutorialText(StringKey.tutorial_mixing2);
                TutorialDefinition def3 = TutorialDefinition.newBuilder().addRow("RTIY").addRow("BITR")
                        .addRow("bor.").addRowRotations(ByteString.copyFrom(new byte[] {2, 1, 0, 0})).addRowRotations(ByteString.copyFrom(new byte[] {1, 1, 1, 0}))
                        .addRowRotations(ByteString.copyFrom(new byte[] {3, 3, 3, 0})).build();
                tutorial.board = new LevelBoard(game, def3);
                tutorial.table.e(tutorial.board.buildBoard()).l();
                // A static step like BRIDGE: three rows of four tiles, updateState called
                // directly, and no action.
                tutorial.board.updateState();
                tutorial.currentAction = null;
                break;

            case UNUSED:
                tutorial.showTutorialText(StringKey.tutorial_dont_use_all);
                TutorialDefinition def4 = TutorialDefinition.newBuilder().addRow("BIIb").addRow("..L.")
                        .addRowRotations(ByteString.copyFrom(new byte[] {2, 0, 1, 0})).addRowRotations(ByteString.copyFrom(new byte[] {0, 0, 0, 0})).build();
                tutorial.board = new LevelBoard(game, def4);
                tutorial.table.e(tutorial.board.buildBoard()).l();
                // Unlike the other animated steps, updateState is also called here directly before
                // the demo is built.
                tutorial.board.updateState();
    
                reset = tutorial.createResetAction();
                wait = a_2.a(0.5f);
                // Tile (1,2) turns -90 degrees, then tile (0,2) turns +90 degrees. The sequence
                // has seven 0.5s parts, so a pass lasts 3.5s.
                com.badlogic.gdx.f.a.a_2 rotateDown = tutorial.rotateAction(1, 2, -90);
                wait2 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a_2 rotateUp = tutorial.rotateAction(0, 2, 90);
                wait3 = a_2.a(0.5f);
                com.badlogic.gdx.f.a.a.c wait5 = a_2.a(0.5f);
    
                moveChain = a_2.a(reset, wait, rotateDown, wait2, rotateUp, wait3, wait5);
    
                tutorial.currentAction = a_2.b(moveChain);
                tutorial.a(tutorial.currentAction);
                break;

            case HINT:
                tutorial.showTutorialText(StringKey.tutorial_hint_click);
                // The hint button is drawn from the corner-btn.png texture passed through
                // Game.mirroredDrawable, plus hint.png. This step builds no board, so
                // tutorial.board keeps the previous step's board, or stays null if HINT comes
                // first. currentAction is already null here, either because the OK listener's
                // clearAction ran before this step or because it still holds its initial value.
                com.badlogic.gdx.f.a.e hintButton = new com.badlogic.gdx.f.a.e();
                com.badlogic.gdx.f.a.b.f corner = new com.badlogic.gdx.f.a.b.f(
                        Game.mirroredDrawable(game.assets.getTexture("corner-btn.png")));
                com.badlogic.gdx.f.a.b.f hintIcon = new com.badlogic.gdx.f.a.b.f(game.assets.getTexture("hint.png"));
                hintIcon.a(corner.c(1), corner.d(1), 1);
                hintButton.c(corner);
                hintButton.c(hintIcon);
                hintButton.c(corner.A);
                hintButton.d(corner.B);
                tutorial.table.e(hintButton).l();
                // showTutorialText is called a second time after the button is created, so this
                // step shows two texts.
                tutorial.showTutorialText(StringKey.tutorial_hint_limited);
                break;
        }
        // Every case reaches this code, so every step ends with an OK button. Its
        // TutorialOkListener calls clearAction and then runs next.
        com.badlogic.gdx.f.a.b.ae okButton = game.createTextButton(StringKey.ok);
        okButton.a(new TutorialOkListener(this));
        tutorial.table.e(okButton).g();
    }
}
