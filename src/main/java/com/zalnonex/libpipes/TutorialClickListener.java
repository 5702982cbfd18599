/*
 * Click handler for the home screen's tutorial button: it logs a homescreen click on tutorial with
 * analytics, then shows the tutorial built from ten tutorial types.
 */
package com.zalnonex.libpipes;

final class TutorialClickListener extends com.badlogic.gdx.f.a.c.e {
    final HomeScreen home;
    final TutorialScreen tutorial;

    TutorialClickListener(HomeScreen home, TutorialScreen tutorial) {
        this.home = home;
        this.tutorial = tutorial;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "tutorial", 1L);
        this.tutorial.show();
    }
}
