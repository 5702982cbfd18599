/*
 * Calls reset and then updateState on the tutorial's current board. createResetAction runs it at
 * the start of each demo sequence.
 */
package com.zalnonex.libpipes;

final class TutorialBoardResetRunnable implements Runnable {
    final TutorialScreen tutorial;

    TutorialBoardResetRunnable(TutorialScreen tutorialScreen) {
        tutorial = tutorialScreen;
    }

    @Override
    public final void run() {
        tutorial.board.reset();
        tutorial.board.updateState();
    }
}
