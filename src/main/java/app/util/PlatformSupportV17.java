package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.WebSettings;

@TargetApi(17)
public class PlatformSupportV17 extends PlatformSupportV16 {
  /**
   * API 17 gives the browser agent string directly.
   */
  @Override
  public String getUserAgent(Context context) {
    try {
      return WebSettings.getDefaultUserAgent(context);
    } catch (Throwable t) {
      return System.getProperty("http.agent");
    }
  }
}
