/*
 * Each click sends one analytics event with value 1, then calls show() on the difficulty screen
 * passed in at construction.
 */
package com.zalnonex.libpipes;

/**
 * Start button: logs the click, then shows the difficulty selection.
 */
final class StartClickListener extends com.badlogic.gdx.f.a.c.e {
    final DifficultySelectScreen difficultySelect;

    StartClickListener(HomeScreen home, DifficultySelectScreen difficultySelect) {
        this.difficultySelect = difficultySelect;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "start", 1L);
        this.difficultySelect.show();
    }
}
