/*
 * Version-specific platform helpers. getInstance picks, once, the subclass for the running SDK
 * level, and callers share that instance for dialogs, display size, storage, clipboard and user
 * agent. These base methods hold the behaviour for the oldest levels. configureView and prepare
 * are empty hooks here, and createNotification builds nothing.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(10)
public class PlatformSupport {
  public ThemedDialogBuilder createDialog(Context context) {
    ThemedDialogBuilder dialog = new ThemedDialogBuilder();
    // The Theme_Dialog wrapper gives the builder a dialog-styled context. The wrapper is kept on
    // the returned object next to the builder.
    dialog.themedContext = new ContextThemeWrapper(context, android.R.style.Theme_Dialog);
    dialog.builder = new AlertDialog.Builder(dialog.themedContext);
    return dialog;
  }

  private static PlatformSupport instance = null;
  public static synchronized PlatformSupport getInstance() {
    // Levels are tested from highest down, so the first match wins. For example, SDK 19 fails the
    // KITKAT_WATCH (20) test and gets PlatformSupportV18 from the JELLY_BEAN_MR2 (18) test.
    if (instance == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        instance = new PlatformSupportV20();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        instance = new PlatformSupportV18();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        instance = new PlatformSupportV17();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        instance = new PlatformSupportV16();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        instance = new PlatformSupportV14();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
        instance = new PlatformSupportV13();
      } else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        instance = new PlatformSupportV11();
      } else {
        instance = new PlatformSupport();
      }
    }
    return instance;
  }

  public Point getDisplaySize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
    final Point result = new Point();
    if (display != null) {
      // Uses the older getWidth/getHeight calls. A missing window manager or display leaves the
      // result at 0 by 0.
      result.x = display.getWidth();
      result.y = display.getHeight();
    }
    return result;
  }

  /** Gets the compatibility level of this platform implementation. */
  public int getCompatLevel() {
    return 2;
  }

  public void configureView(View view) {
  }

  public void setBackground(View view, Drawable drawable) {
    view.setBackgroundDrawable(drawable);
  }

  /**
   * Returns -1 on any failure and clamps to Integer.MAX_VALUE. Example: 256,000 blocks * 4096
   * bytes / (1024 * 1024) = 1000.
   */
  public int getAvailableStorageMb() {
    try {
      StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
      long availableBlocks = stats.getAvailableBlocks();
      // availableBlocks is a long, so the product stays in long arithmetic before it is clamped
      // and cast to int.
      return (int)Math.min(availableBlocks * stats.getBlockSize() / (1024l * 1024l), Integer.MAX_VALUE);
    } catch (Throwable t) {
      return -1;
    }
  }

  public void prepare(Activity context) {
  }

  /**
   * Returns null in this base class, so no notification is built here.
   */
  public Notification createNotification(Context context, String intentUri, String text, PendingIntent pendingIntent) {
    /* no-op */
    return null;
  }

  public void copyToClipboard(Context context, String label, String text) {
    // Uses the text-only ClipboardManager and sets plain text.
    ClipboardManager mgr = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    mgr.setText(text);
  }

  public String getUserAgent(Context context) {
    try {
      // Reaches the non-public (Context, WebView) constructor by reflection to read the platform's
      // default user agent, passing a null WebView. Any failure, including a missing constructor,
      // falls back to the http.agent system property.
      Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
      constructor.setAccessible(true);
      try {
        WebSettings webSettings = constructor.newInstance(context, null);
        return webSettings.getUserAgentString();
      } finally {
        // Accessibility is reset in finally, whether or not construction succeeded.
        constructor.setAccessible(false);
      }
    } catch (Throwable t) {
      return System.getProperty("http.agent");
    }
  }

  private final AtomicInteger idSequence = new AtomicInteger(1);
}
