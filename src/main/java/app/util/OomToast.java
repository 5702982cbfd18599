/*
 * Shows a long toast telling the user the device ran out of memory; CrashHandler posts it before
 * the delayed exit.
 */
package app.util;

import android.widget.Toast;

final class OomToast implements Runnable {
    final CrashHandler crashHandler;

    OomToast(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        // Uses the application context kept by the handler.
        Toast.makeText(this.crashHandler.context, "Your device ran out of memory. Please try again.", Toast.LENGTH_LONG).show();
    }
}
