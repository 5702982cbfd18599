package com.zalnonex.libpipes;

/**
 * Refreshes the difficulty selection screen when run.
 */
final class BoardUpdateRunnable implements Runnable {
    final DifficultySelectScreen target;

    BoardUpdateRunnable(DifficultySelectScreen screen) {
        this.target = screen;
    }

    @Override
    public final void run() {
        this.target.refresh();
    }
}
