/*
 * Builds a dialog telling players that progress and purchases from the renamed game can be kept by
 * logging in with Google Games in both games. The builder comes from PlatformSupport for the
 * hosting activity. OK and Cancel each get their own listener, and both listeners are given this
 * fragment when they are created, so the dialog offers exactly two choices.
 */
package com.zalnonex.libpipes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import app.util.PlatformSupport;

public final class KeepProgressDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        AlertDialog.Builder builder = PlatformSupport.getInstance().createDialog(context).builder;

        builder.setTitle("Keep Game Progress");
        builder.setMessage("Due to a name dispute the game 'Color Flow' is now 'Color Twister'. \n"
                + "You can keep all your progress and purchases from the old game.\n"
                + "Please login with Google Games in both games to do this.");

        builder.setPositiveButton(android.R.string.ok, new KeepProgressOkListener(this));
        builder.setNegativeButton(android.R.string.cancel, new KeepProgressCancelListener(this));
        return builder.create();
    }
}
