/*
 * Click handler for the home screen's quick game button: it logs a homescreen click on quick_game
 * with analytics, then shows the quick game dialog that HomeScreen built.
 */
package com.zalnonex.libpipes;

final class QuickGameClickListener extends com.badlogic.gdx.f.a.c.e {
    final HomeScreen home;
    final QuickGameDialog quickGameDialog;

    QuickGameClickListener(HomeScreen home, QuickGameDialog quickGameDialog) {
        this.home = home;
        this.quickGameDialog = quickGameDialog;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "quick_game", 1L);
        this.quickGameDialog.show();
    }
}
