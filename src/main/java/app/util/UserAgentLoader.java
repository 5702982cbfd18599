/*
 * Fetches the user agent through PlatformSupport, stores it on the holder and saves it to private
 * shared preferences.
 */
package app.util;

import android.content.Context;

final class UserAgentLoader implements Runnable {
    final UserAgentHolder holder;

    UserAgentLoader(UserAgentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        String userAgent = this.holder.userAgent = PlatformSupport.getInstance().getUserAgent(this.holder.context);
        // apply writes to disk asynchronously, so run does not wait for the write.
        this.holder.context.getSharedPreferences("ab_sdk_pref", Context.MODE_PRIVATE).edit().putString("cached_user_agent", userAgent).apply();
    }
}
