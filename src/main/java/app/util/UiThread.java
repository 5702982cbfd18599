/*
 * Thread and activity helpers built on one Handler bound to the main looper. post, postDelayed and
 * runOrPost queue work there, while runInBackground hands work to a RunnableTask when called on
 * the main thread. The thread checks compare the current Looper with the main one. The assert
 * variants go through Preconditions, so they throw only in debug builds.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class UiThread {
	 private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	  private static final RoundRobinCounter bigIdPool = new RoundRobinCounter(65535);

	  private static final RoundRobinCounter smallIdPool = new RoundRobinCounter(0xff);
			  
	public static Activity getActivity(Context context) {
    // Unwraps ContextWrapper layers until an Activity appears. A chain ending in anything else,
    // such as an application context, yields null.
    while (!(context instanceof Activity)) {
      if (context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        return null;
      }
    }
    return (Activity) context;
	}

	  public static FrameLayout getContentFrame(Activity activity) {
    View contentView = activity.findViewById(android.R.id.content);
    // Returns null when the content view isn't a FrameLayout.
    return contentView instanceof FrameLayout ? (FrameLayout) contentView : null;
	  }

  public static void post(Runnable r) {
    mainHandler.post(r);
  }

  public static void postDelayed(Runnable runnable, long delayInMillis) {
    mainHandler.postDelayed(runnable, delayInMillis);
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public static void assertMainThread() {
    Preconditions.checkOrFail(isMainThread(), "Not on UI thread when expected to!");
  }

  // True if the activity is destroyed, being recreated for a configuration change, or finishing.
  public static boolean isActivityDestroyed(Activity activity) {
    // Version gates skip isDestroyed below API 17 and isChangingConfigurations below API 11, where
    // those methods don't exist. isFinishing is checked on every version.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity.isChangingConfigurations()) ||
        activity.isFinishing();
  }

  public static boolean isTablet(Context c) {
    int size = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    // Masks out the size bits, so large and xlarge layouts count as tablets and small or normal
    // ones do not.
    return size == Configuration.SCREENLAYOUT_SIZE_XLARGE || size == Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  public static boolean runOrPost(Runnable r) {
    boolean inLine = isMainThread();
    if (inLine) {
      r.run();
    } else {
      post(r);
    }
    // True means the runnable already ran before returning; false means it was only queued on the
    // main thread.
    return inLine;
  }

  public static void assertWorkerThread() {
    Preconditions.checkOrFail(!isMainThread(), "should be worker thread");
  }

  // Executes the provided runnable in the background if currently called from
  // main thread, otherwise executes runnable on the current thread.
  public static void runInBackground(Runnable runnable) {
    if (isMainThread()) {
      new RunnableTask(runnable).execute();
    } else {
      runnable.run();
    }
  }

  public static int nextId() {
    // Draws from the counter constructed with 65535.
    return bigIdPool.next();
  }
}
