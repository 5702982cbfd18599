/*
 * Holds a Context and a volatile user-agent string, so a value set on one thread is visible to
 * others.
 */
package app.util;

import android.content.Context;

public final class UserAgentHolder {

    public volatile String userAgent;
    final Context context;

    UserAgentHolder(Context context) {
        this.context = context;
    }
}
