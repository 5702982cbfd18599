/*
 * Records a homescreen daily_puzzle click event, then shows the dialog it was built with; the
 * HomeScreen argument is not kept.
 */
package com.zalnonex.libpipes;

/**
 * Daily puzzle button: logs the click, then shows the daily puzzle dialog.
 */
final class DailyPuzzleClickListener extends com.badlogic.gdx.f.a.c.e {
    final DailyPuzzleDialog dailyPuzzleDialog;

    DailyPuzzleClickListener(HomeScreen home, DailyPuzzleDialog dailyPuzzleDialog) {
        this.dailyPuzzleDialog = dailyPuzzleDialog;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "daily_puzzle", 1L);
        this.dailyPuzzleDialog.show();
    }
}
