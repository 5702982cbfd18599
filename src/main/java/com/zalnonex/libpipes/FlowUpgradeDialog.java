/*
 * Static entry point for the upgrade offer: show only starts the keep-progress fragment, and that
 * fragment's OK listener opens the login hint.
 */
package com.zalnonex.libpipes;

import android.app.Activity;

/** Offers to keep the progress of the renamed game: the keep-progress dialog, then the login hint. */
final class FlowUpgradeDialog {
    private FlowUpgradeDialog() {
    }

    static void show(Activity activity, FlowUpgradeListener listener) {
        DialogHelper.showFragmentSafely(activity, new KeepProgressDialogFragment());
    }
}
