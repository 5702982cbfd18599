/*
 * On tap, hides the settings dialog, builds a TutorialScreen with every TutorialType in
 * declaration order, registers it on the stage and shows it, in that order.
 */
package com.zalnonex.libpipes;

/**
 * Settings tutorial button: hides the settings and runs every tutorial step, as the home tutorial
 * does.
 */
final class FullTutorialListener extends com.badlogic.gdx.f.a.c.e {
    final SettingsDialog settings;
    final Game game;

    FullTutorialListener(SettingsDialog settings, Game game) {
        this.settings = settings;
        this.game = game;
    }

    @Override
    public final void a() {
        settings.hide();
        TutorialScreen tutorial = new TutorialScreen(game, TutorialType.values());
        game.registerDialog(tutorial);
        tutorial.show();
    }
}
