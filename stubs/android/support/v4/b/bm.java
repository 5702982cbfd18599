// Stand-in for the Android support library's NotificationCompat.Builder (android.support.v4.b.bm):
// only the members the project calls, handed on to Android's own Notification.Builder.
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class bm {
    private final Notification.Builder builder;
    /** Content intent (setContentIntent). */
    public PendingIntent d;
    /** Large icon (setLargeIcon). */
    public Bitmap g;

    public bm(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setAutoCancel(true). */
    public bm a() {
        builder.setAutoCancel(true);
        return this;
    }

    /** setContentTitle. */
    public bm a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setSmallIcon. */
    public bm a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentText. */
    public bm b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** build. */
    public Notification b() {
        return builder.setLargeIcon(g).setContentIntent(d).build();
    }
}
