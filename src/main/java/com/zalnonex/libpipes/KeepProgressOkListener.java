/*
 * OK button of the keep-progress dialog: records a flow_update keep_progress event, then shows the
 * Games login hint on the fragment's activity, read at click time.
 */
package com.zalnonex.libpipes;

import android.content.DialogInterface;

import adbanner.Analytics;

/** Keeping the progress needs a Games login in both games: shows how to log in. */
final class KeepProgressOkListener implements DialogInterface.OnClickListener {
    final KeepProgressDialogFragment dialog;

    KeepProgressOkListener(KeepProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Analytics.trackEvent("flow_update", "dialog", "keep_progress", 1L);
        DialogHelper.showFragmentSafely(dialog.getActivity(), new GamesLoginDialogFragment());
    }
}
