package com.zalnonex.libpipes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import app.util.Preconditions;

@TargetApi(11)
public final class DialogHelper {

    static void showFragmentSafely(Activity activity, DialogFragment frag) {
        try {
            frag.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException ex) {
            Preconditions.report(ex);
        }
    }
}
