/*
 * a() reads hideOnBackdropTap at each call, so the panel may change it while shown; when it is
 * false the tap does nothing.
 */
package com.zalnonex.libpipes.widgets;

/**
 * A tap on the backdrop around a popup hides it, unless the popup has turned that off
 * (hideOnBackdropTap).
 */
final class DimmerListener extends com.badlogic.gdx.f.a.c.e {
    final PopupPanel panel;

    DimmerListener(PopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a() {
        if (panel.hideOnBackdropTap) {
            panel.hide();
        }
    }
}
