/*
 * Cancel button of the keep-progress dialog: records a flow_update cancel event and opens no
 * further dialog.
 */
package com.zalnonex.libpipes;

import android.content.DialogInterface;

import adbanner.Analytics;

final class KeepProgressCancelListener implements DialogInterface.OnClickListener {
    KeepProgressCancelListener(KeepProgressDialogFragment dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Analytics.trackEvent("flow_update", "dialog", "cancel", 1L);
    }
}
