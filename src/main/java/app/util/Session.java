/*
 * Per-activity state holder, plus static helpers that build service URLs and track the app-wide
 * session start time.
 */
package app.util;

import android.app.Activity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Session {
  public boolean loading;
	public boolean visible = true;
  public Activity owner;
	public String referrer;

	public int count;
	public SessionStore store;
	public final Set listeners = new HashSet();
	public List extras;
	public boolean flagged;

	public Session(Activity owner) {
    super();
    this.owner = owner;
  }
	
  public final Iterable copyListeners() {
    // A snapshot lets callers add or remove listeners while iterating. An empty set returns the
    // shared empty list without copying.
    return listeners.isEmpty() ? Collections.emptyList() : new HashSet(listeners);
  }

public static boolean enabled;

  private static long sessionStart;
  private static long lastSeen;
  private static String key = "";
  private static boolean ready = true;

  public static String buildUrl(String base, String slot, final String token) {
    final StringBuilder url = new StringBuilder();
    url.append("https://www.appvendor.example/mobile/").append(base);
    // The first parameter gets '?' and each later one '&'. For example, base "ads", slot "top", no
    // token and one app parameter v=3 give ads?s=top&v=3. Values are appended as given, without
    // encoding.
    char separator = '?';
    if (slot != null) {
      url.append(separator).append("s=").append(slot);
      separator = '&';
    }
    if (token != null) {
      url.append(separator).append("t=").append(token);
      separator = '&';
    }
    for (Map.Entry param : (Set<Map.Entry>) AppInfo.getInstance().getUrlParams().entrySet()) {
      url.append(separator).append((String) param.getKey()).append("=").append((String) param.getValue());
      separator = '&';
    }
    return url.toString();
  }

  // A new session starts after 30 minutes without activity.
  public static void touchSession() {
    final long now = System.currentTimeMillis();
    // The min calls pull stored times back to now if the clock moved backwards. Both start at 0,
    // so the first call sees a gap over 1,800,000 ms and starts the session at now.
    sessionStart = Math.min(now, sessionStart);
    lastSeen = Math.min(now, lastSeen);
    if (now > lastSeen + 1800000L) sessionStart = now;
    lastSeen = now;
  }

  public static long getSessionStart() {
      touchSession();
      return sessionStart;
  }
}
