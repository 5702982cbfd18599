package com.zalnonex.libpipes;

import com.zalnonex.libpipes.widgets.PopupPanel;

/**
 * Back key on a popup: hides it.
 */
final class DismissPopupRunnable implements Runnable {
    final PopupPanel popup;

    DismissPopupRunnable(PopupPanel popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.hide();
    }
}
