/*
 * Both fields are public and mutable, null until set, and nothing keeps them consistent with each
 * other.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An AlertDialog.Builder together with the themed context it was made with.
 */
public final class ThemedDialogBuilder {
    public Context themedContext;
    public AlertDialog.Builder builder;
}
