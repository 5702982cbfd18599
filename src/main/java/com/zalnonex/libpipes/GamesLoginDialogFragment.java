/*
 * Builds the Google Games login instructions dialog each time onCreateDialog runs, using the
 * AlertDialog builder that PlatformSupport supplies for the hosting activity. OK is the only
 * button; its GamesLoginClickListener gets this fragment, so it can reach the activity when it
 * logs the tap and calls PackageHelper.launchApp.
 */
package com.zalnonex.libpipes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import app.util.PlatformSupport;

public final class GamesLoginDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        AlertDialog.Builder builder = PlatformSupport.getInstance().createDialog(context).builder;

        builder.setTitle("Google Games Login");
        builder.setMessage("You can login with Google Games by clicking "
                + " the blue Achievement icon in the bottom left.\n\n"
                + " Once this is done you can come back to 'Color Twister' and also log in.");

        builder.setPositiveButton(android.R.string.ok, new GamesLoginClickListener(this));
        return builder.create();
    }
}
