package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Button that hides its popup.
 */
final class DismissPopupListener extends com.badlogic.gdx.f.a.c.e {
    final PopupPanel popup;

    DismissPopupListener(PopupPanel popup) {
        this.popup = popup;
    }

    @Override
    public final void a() {
        popup.hide();
    }
}
