// Stand-in for the Android support library's ShareCompat.IntentBuilder (android.support.v4.b.dc):
// only the members the project calls, on Android's own Intent.
package android.support.v4.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class dc {
    /** The activity that shares. */
    public Activity a;
    /** The send intent being built. */
    public Intent b;
    /** Chooser title. */
    public CharSequence c;
    /** Streams to attach; the project sets its stream on the intent itself and leaves this null. */
    public ArrayList<Uri> d;

    public dc(Activity activity) {
        a = activity;
        b = new Intent(Intent.ACTION_SEND);
        b.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        b.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
        b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    /** getIntent. */
    public Intent a() {
        // Returns b unchanged; the support library's getIntent first adds collected streams and
        // addresses to the intent.
        return b;
    }
}
