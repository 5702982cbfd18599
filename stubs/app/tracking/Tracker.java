// Stand-in for the maker's activity tracker (app.tracking.Tracker): an activity start goes nowhere.
package app.tracking;

import android.app.Activity;

public final class Tracker {
    public static void track(Activity activity) {
    }
}
