package com.zalnonex.libpipes;

/**
 * Back key of the difficulty selection screen: hides the selection.
 */
final class BoardUpdateRunnable implements Runnable {
    final DifficultySelectScreen target;

    BoardUpdateRunnable(DifficultySelectScreen screen) {
        this.target = screen;
    }

    @Override
    public final void run() {
        this.target.close();
    }
}
