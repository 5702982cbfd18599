/*
 * Handles a tutorial step's OK button. When a() fires, it first calls clearAction to stop the demo
 * and then runs the step's next link.
 */
package com.zalnonex.libpipes;

final class TutorialOkListener extends com.badlogic.gdx.f.a.c.e {
    final TutorialStepRunnable step;

    TutorialOkListener(TutorialStepRunnable tutorialStepRunnable) {
        step = tutorialStepRunnable;
    }

    @Override
    public final void a() {
        step.tutorial.clearAction();
        step.next.run();
    }
}
