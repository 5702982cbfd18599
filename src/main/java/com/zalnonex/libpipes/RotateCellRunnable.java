/*
 * Turns one tile of the tutorial's current board by the given angle, with 0.5 as the rotate
 * duration argument, then calls updateState on that board. TutorialScreen.rotateAction places it
 * ahead of a wait.
 */
package com.zalnonex.libpipes;

final class RotateCellRunnable implements Runnable {
    final TutorialScreen tutorial;
    final int row;
    final int column;
    final float angle;

    RotateCellRunnable(TutorialScreen tutorialScreen, int row, int column, float angle) {
        tutorial = tutorialScreen;
        this.row = row;
        this.column = column;
        this.angle = angle;
    }

    @Override
    public final void run() {
        tutorial.board.tiles[row][column].rotate(angle, 0.5f);
        tutorial.board.updateState();
    }
}
