/*
 * Popup that plays a list of tutorial steps; each step is drawn onto the shared table by a
 * TutorialStepRunnable. The constructor links the enabled steps into a chain that ends in
 * TutorialRestartRunnable. onShow runs the head of the chain, and each step's OK listener calls
 * clearAction before running the next link. Steps set board and currentAction, and
 * RotateCellRunnable, TutorialBoardResetRunnable and clearAction read those fields when they run.
 */
package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.PopupPanel;
import com.zalnonex.common.BackKeyHandler;
import com.badlogic.gdx.f.a.a.a_2;

public final class TutorialScreen extends PopupPanel {
    Game game;
    LevelBoard board;
    com.badlogic.gdx.f.a.b.w table;
    private Runnable chain;
    com.badlogic.gdx.f.a.a.i currentAction = null;

    public TutorialScreen(final Game game, TutorialType... steps) {
        super(game, game.assets.popupBackground);
        this.game = game;
        table = new com.badlogic.gdx.f.a.b.w();
        table.j.e().h();
        setContent(table);
        Runnable startNext = new TutorialRestartRunnable(this);

        // Chain the enabled steps back to front so each one starts the next when dismissed
        for (int i = steps.length - 1; i >= 0; i--) {
            // Steps missing from game.tutorials are skipped. For {TAP, SWIPE} with only SWIPE
            // enabled, the chain is SWIPE and then restart. With no step enabled, onShow runs only
            // TutorialRestartRunnable, which hides the screen.
            if (game.tutorials.keySet().contains(steps[i])) {
                startNext = new TutorialStepRunnable(this, steps, i, game, startNext);
            }
        }
        chain = startNext;
        BackKeyHandler.register(this, new TutorialResetRunnable(this));
    }

    com.badlogic.gdx.f.a.a_2 rotateAction(final int row, final int column, final float angle) {
        return rotateAction(row, column, angle, false);
    }

    com.badlogic.gdx.f.a.a_2 rotateAction(final int row, final int column, final float angle, boolean fast) {
        com.badlogic.gdx.f.a.a_2 run = a_2.a(new RotateCellRunnable(this, row, column, angle));
        // In fast mode the wait after each turn is 0.1s instead of 0.5s; the SWIPE step uses it.
        com.badlogic.gdx.f.a.a.c wait = a_2.a(fast ? 0.1f : 0.5f);
        return a_2.a(run, wait);
    }

    void showTutorialText(int stringKey) {
        com.badlogic.gdx.f.a.b.j labelStyle = new com.badlogic.gdx.f.a.b.j();
        labelStyle.a = game.assets.smallFont;
        labelStyle.b = game.getTheme().getTextColor();
        com.badlogic.gdx.f.a.b.i title = new com.badlogic.gdx.f.a.b.i(game.getString(stringKey), labelStyle);
        title.h();
        title.p();
        table.e(title).d().l();
    }

    final com.badlogic.gdx.f.a.a_2 createResetAction() {
        com.badlogic.gdx.f.a.a_2 reset = a_2.a(new TutorialBoardResetRunnable(this));
        com.badlogic.gdx.f.a.a.c wait = a_2.a(0.5f);
        return a_2.a(reset, wait);
    }

    @Override
    public final void onShow() {
        chain.run();
    }

    @Override
    public final void onHide() {
        clearAction();
    }

    public final void clearAction() {
        // Steps without a demo, such as BRIDGE and MIXING2, leave currentAction null, which is why
        // this guard is needed.
        if (currentAction != null) {
            // Detach the running demo animation from this actor
            com.badlogic.gdx.f.a.a_2 action = currentAction;
            if (u.b(action, true)) {
                action.a(null);
            }
        }
        currentAction = null;
    }
}
