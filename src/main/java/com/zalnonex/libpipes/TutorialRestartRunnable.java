/*
 * Hides the tutorial screen. It is the final link of the step chain and runs after the OK button
 * of the last enabled step.
 */
package com.zalnonex.libpipes;

final class TutorialRestartRunnable implements Runnable {
    final TutorialScreen tutorial;

    TutorialRestartRunnable(TutorialScreen tutorialScreen) {
        tutorial = tutorialScreen;
    }

    @Override
    public final void run() {
        tutorial.hide();
    }
}
