/*
 * Click handler for the home screen's shop button: it logs a homescreen click on store, then shows
 * the shop panel.
 */
package com.zalnonex.libpipes;

final class StoreClickListener extends com.badlogic.gdx.f.a.c.e {
    final HomeScreen home;
    final ShopDialog panel;

    StoreClickListener(HomeScreen home, ShopDialog panel) {
        this.home = home;
        this.panel = panel;
    }

    @Override
    public final void a() {
        adbanner.Analytics.trackEvent("homescreen", "click", "store", 1L);
        this.panel.show();
    }
}
