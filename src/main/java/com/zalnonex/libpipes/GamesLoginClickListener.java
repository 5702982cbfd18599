/*
 * Handles the OK button of the Google Games login dialog. It records a "flow_update" analytics
 * event, then passes the fragment's activity and the package name com.zalnonex.flow to
 * PackageHelper.launchApp.
 */
package com.zalnonex.libpipes;

import android.content.DialogInterface;
import adbanner.Analytics;
import app.util.PackageHelper;

final class GamesLoginClickListener implements DialogInterface.OnClickListener {
    final GamesLoginDialogFragment dialog;

    GamesLoginClickListener(GamesLoginDialogFragment gamesLoginDialogFragment) {
        this.dialog = gamesLoginDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Analytics.trackEvent("flow_update", "dialog", "goto_flow", 1L);
        PackageHelper.launchApp(this.dialog.getActivity(), "com.zalnonex.flow");
    }
}
