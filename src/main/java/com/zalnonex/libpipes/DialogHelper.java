package com.zalnonex.libpipes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import app.util.Preconditions;

@TargetApi(11)
public final class DialogHelper implements Runnable {
    private static final DialogHelper instance = new DialogHelper();

    private DialogFragment shown;

    public static DialogHelper getInstance() {
        return instance;
    }

    static void showFragmentSafely(Activity activity, DialogFragment frag) {
        try {
            frag.show(activity.getFragmentManager(), null);
            instance.shown = frag;
        } catch (IllegalStateException ex) {
            Preconditions.report(ex);
        }
    }

    /**
     * The home screen starts with no dialog over it: the one last shown here is dismissed on the
     * UI thread.
     */
    public final synchronized void reset() {
        if (shown != null && shown.getActivity() != null) {
            shown.getActivity().runOnUiThread(this);
        }
    }

    @Override
    public final synchronized void run() {
        if (shown != null) {
            shown.dismissAllowingStateLoss();
            shown = null;
        }
    }
}
