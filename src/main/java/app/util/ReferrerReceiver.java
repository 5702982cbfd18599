/*
 * Saves the first non-null "referrer" extra it receives into default shared preferences under
 * cmn.refkey, and runs the static callback at that moment. Later broadcasts find a stored value
 * and are ignored, so the stored referrer never changes once set.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public final class ReferrerReceiver extends BroadcastReceiver {
  private static Runnable callback;

  public static String getStoredReferrer(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("cmn.refkey", null);
  }

  public static void setCallback(Runnable callback) {
    // In release builds a second call only reports, and the new callback still replaces the old
    // one.
    Preconditions.checkOrFail(ReferrerReceiver.callback == null, "onReceived can only be set once");
    ReferrerReceiver.callback = callback;
  }

  /**
   * Runs the callback when the referrer is set.
   * @param intent Should contain a string extra named "referrer"
   */
  @Override
  public final void onReceive(Context context, Intent intent) {
    String newReferrer = intent.getStringExtra("referrer");
    if (newReferrer != null && getStoredReferrer(context) == null) {
      PreferenceManager.getDefaultSharedPreferences(context).edit()
          .putString("cmn.refkey", newReferrer)
          .apply();

      // Only run 1 time.
      if (callback != null) {
        // Runs only if the callback was set before the broadcast arrived; it isn't replayed later.
        callback.run();
      }
    }
  }
}
