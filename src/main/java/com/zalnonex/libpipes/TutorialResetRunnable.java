/*
 * Hides the tutorial screen. TutorialScreen registers it with BackKeyHandler as the action for the
 * back key.
 */
package com.zalnonex.libpipes;

final class TutorialResetRunnable implements Runnable {
    final TutorialScreen tutorial;

    TutorialResetRunnable(TutorialScreen tutorialScreen) {
        tutorial = tutorialScreen;
    }

    @Override
    public final void run() {
        tutorial.hide();
    }
}
