package com.zalnonex.libpipes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import app.util.Preconditions;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    static void showFragmentSafely(Activity activity, DialogFragment frag) {
        try {
            frag.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException ex) {
            Preconditions.report(ex);
        }
    }

    /**
     * Called as each home screen is built; a dialog shown here (the Flow upgrade offer) stays
     * until it is answered.
     */
    public final void reset() {
    }
}
