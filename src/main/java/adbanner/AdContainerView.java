package adbanner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.CrashReporter;
import app.util.BackgroundTask;
import app.util.Density;
import app.util.GlobalTimestamp;
import app.util.Preconditions;
import app.util.SessionHost;
import app.util.SessionListener;
import app.util.UiThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner frame showing one ad at a time, replaced after the configured refresh interval. Provider
 * and settings caches are static, so they are shared across all instances with the same keys.
 */
public final class AdContainerView extends FrameLayout
  implements SessionListener
{
  private static long lastFetchTime;
  private static final Map providers = new HashMap();
  private static final Map settingsCache = new HashMap();
  private boolean attached = false;
  BackgroundTask pendingTask;
  private boolean paused = false;
  AdSettings settings;
  AdInstance currentAd;
  final Runnable refreshRunnable = new RefreshRunnable(this);
  private final SessionHost listener;
  private final int defaultWidth;
  private final int defaultHeight;
  private final String providerKey;
  private final String settingsKey;

  private AdContainerView(Context paramContext, String paramString1, String paramString2)
  {
    super(paramContext, null, 0);

    if (isInEditMode())
       Density.setDensity(getContext());
    Activity localActivity = UiThread.getActivity(getContext());

    if (localActivity instanceof SessionHost)
      this.listener = (SessionHost)localActivity;
    else
      this.listener = null;

    // Default height is 90 dp on tablets and 50 dp otherwise. Width 0 keeps the parent's width
    // spec.
    int i = Density.dpToPx(UiThread.isTablet(paramContext) ? 90.0F : 50.0F);

    this.providerKey = paramString1;
    this.settingsKey = paramString2;
    this.defaultWidth = 0;
    this.defaultHeight = i;

    if (isInEditMode())
    {
      // Layout editor placeholder: the provider key in black on light gray, centered.
      TextView localTextView = new TextView(getContext());
      localTextView.setText(getClass().getSimpleName() + ": " + this.providerKey);
      localTextView.setTextSize(12.0F);
      localTextView.setTextColor(-16777216);
      localTextView.setBackgroundColor(-3355444);
      localTextView.setGravity(17);
      addView(localTextView, new FrameLayout.LayoutParams(-1, -1));
    }
    else
    {
      setFocusable(true);
      // FOCUS_BLOCK_DESCENDANTS keeps focus on the container rather than on ad views.
      setDescendantFocusability(393216);
      setClickable(true);
    }
  }

  private static int optDimension(JSONObject paramJSONObject, String paramString)
    throws JSONException
  {
    // Config values are in dp. An absent key gives 0, which onMeasure treats as "use default".
    return paramJSONObject.has(paramString) ? Density.dpToPx(paramJSONObject.getInt(paramString)) : 0;
  }

  /**
   * A preference value wins over manifest metadata. A suffixed key such as "scmpconf_top" with no
   * metadata falls back to the base key. Returns null if neither exists, which makes refresh use
   * its fallbacks.
   */
  private String readConfig(String paramString1, String paramString2)
  {
    String str = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(paramString1, null);

    if (str == null)
    {
      PackageManager localPackageManager = getContext().getPackageManager();

      try
      {
        ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(getContext().getPackageName(), 128);
        str = localApplicationInfo.metaData.getString(paramString1);

        if ((str == null) && (!paramString1.equals(paramString2)) && (paramString1.startsWith(paramString2)))
          str = localApplicationInfo.metaData.getString(paramString2);
      }
      catch (Exception localException)
      {
      }
    }

    return str;
  }

  public static AdContainerView create(Context paramContext)
  {
    return createWithName(paramContext, "scmpconf");
  }

  public static AdContainerView createWithName(Context paramContext, String paramString)
  {
    String str1;
    String str2;

    // Names starting with "scmpconf" share the base settings key. Otherwise "top" gives
    // "scmpconf_top" and "scmset_top".
    if (paramString.startsWith("scmpconf"))
    {
      str1 = paramString;
      str2 = "scmset";
    }
    else
    {
      str1 = "scmpconf_" + paramString;
      str2 = "scmset_" + paramString;
    }

    return new AdContainerView(paramContext, str1, str2);
  }

  /**
   * Margins come from the settings, or are 0 while no settings are loaded.
   */
  private void applyMargins(ViewGroup.LayoutParams params) {
    if ((params instanceof ViewGroup.MarginLayoutParams))
    {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)params;
      int i;
      if (this.settings == null)
        i = 0;
      else
        i = this.settings.marginTop;
      localMarginLayoutParams.topMargin = i;
      int j;
      if (this.settings == null)
        j = 0;
      else
        j = this.settings.marginBottom;
      localMarginLayoutParams.bottomMargin = j;
    }
    super.setLayoutParams(params);
  }

  private static void pauseWebViews(ViewGroup paramViewGroup)
  {
    for (int i = 0; i < paramViewGroup.getChildCount(); i++)
    {
      View localView = paramViewGroup.getChildAt(i);
      if ((localView instanceof WebView))
      {
        // Below API 11 only the WebView timers can be paused. Nested groups are searched
        // recursively.
        if (Build.VERSION.SDK_INT >= 11)
          ((WebView)localView).onPause();
        else
          ((WebView)localView).pauseTimers();
      }
      else if ((localView instanceof ViewGroup))
        pauseWebViews((ViewGroup)localView);
    }
  }

  static void showAd(AdContainerView paramAdContainerView, AdInstance paramAdInstance)
  {
    View localView = null;
    if (paramAdInstance != null)
    {
      try
      {
        localView = paramAdInstance.getView();
      }
      catch (Exception localException)
      {
        CrashReporter.report(localException, "Exception in creating ad.");
      }
    }
    if (localView != null)
    {
      paramAdContainerView.currentAd = paramAdInstance;
      paramAdContainerView.addView(localView, -1, -1);
    }
    // Scheduled even when no view was created, so a failed ad is retried after the interval.
    paramAdContainerView.postDelayed(paramAdContainerView.refreshRunnable, paramAdContainerView.settings.refreshInterval);
  }

  private static void resumeWebViews(ViewGroup paramViewGroup)
  {
    for (int i = 0; i < paramViewGroup.getChildCount(); i++)
    {
      View localView = paramViewGroup.getChildAt(i);
      if ((localView instanceof WebView))
      {
        if (Build.VERSION.SDK_INT >= 11)
          ((WebView)localView).onResume();
        else
          ((WebView)localView).resumeTimers();
      }
      else if ((localView instanceof ViewGroup))
        resumeWebViews((ViewGroup)localView);
    }
  }

  /**
   * Always returns null.
   */
  static BackgroundTask clearPendingTask(AdContainerView paramAdContainerView)
  {
    paramAdContainerView.pendingTask = null;
    return null;
  }

  final void refresh()
  {
    if (isInEditMode())
      return;

    // Visibility 0 is VISIBLE. A detached or hidden banner drops its ad instead of loading one.
    if ((!this.attached) || (getVisibility() != 0))
    {
      release();
      return;
    }

    // Only one load runs at a time. A shown ad stays until refreshRunnable releases it.
    if ((this.paused) || (this.pendingTask != null) || (this.currentAd != null))
      return;

    removeCallbacks(this.refreshRunnable);

    long l2 = System.currentTimeMillis();
    int i;
    if (!providers.containsKey(this.providerKey))
      i = 1;
    else
      i = 0;

    int j;
    if (!settingsCache.containsKey(this.settingsKey))
      j = 1;
    else
      j = 0;

    int k;
    // lastFetchTime is shared, so a reload by any instance resets the ten-minute window for every
    // key.
    if (l2 > lastFetchTime + 600000L)
      k = 1;
    else
      k = 0;

    int m;
    if (GlobalTimestamp.timestamp > lastFetchTime)
      m = 1;
    else
      m = 0;

    // Reload both configurations when one is missing, older than ten minutes or globally invalidated
    if ((i != 0) || (j != 0) || (k != 0) || (m != 0))
    {
      try
      {
        JSONObject localJSONObject2 = new JSONObject(readConfig(this.settingsKey, "scmset"));
        // "refresh" is in seconds; for example 30 gives a 30000 ms delay. A missing key throws and
        // takes the fallback.
        long l3 = localJSONObject2.getInt("refresh") * 1000L;
        int n = optDimension(localJSONObject2, "width");
        int i1 = optDimension(localJSONObject2, "height");
        int i2 = optDimension(localJSONObject2, "marginTop");
        int i3 = optDimension(localJSONObject2, "marginBottom");
        settingsCache.put(this.settingsKey, new AdSettings(l3, n, i1, i2, i3));
      }
      catch (Exception localException2)
      {
        new StringBuilder("Error getting settings config ").append(this.settingsKey);
        Preconditions.report(localException2);
        // Fallback: refresh every 36000000 ms (ten hours), default size, no margins.
        settingsCache.put(this.settingsKey, new AdSettings(36000000L, 0, 0, 0, 0));
      }
      try
      {
        JSONObject localJSONObject1 = new JSONObject(readConfig(this.providerKey, "scmpconf"));
        AdProvider localAdProvider = AdProvider.create(getContext(), localJSONObject1);
        providers.put(this.providerKey, localAdProvider);
      }
      catch (Exception localException1)
      {
        new StringBuilder("Error getting provider config ").append(this.providerKey);
        Preconditions.report(localException1);
        // The failed provider key is cached as a NullProvider, so it is not re-read until the next
        // reload condition.
        providers.put(this.providerKey, new NullProvider(getContext()));
      }
      // Set only after both caches hold an entry for this instance's keys.
      lastFetchTime = l2;
    }

    this.settings = ((AdSettings)settingsCache.get(this.settingsKey));
    // Reapplied now that settings exist.
    applyMargins(getLayoutParams());
    AdProvider localAdProvider1 = (AdProvider)providers.get(this.providerKey);
    AdDimensions localAdSize = new AdDimensions(this.settings.width, this.settings.height);
    this.pendingTask = new ProviderLoadTask(this, localAdProvider1, localAdSize);
    this.pendingTask.execute(new Void[0]);
  }

  final void release()
  {
    // The pending load is only dereferenced, not cancelled. Cleared settings force the next
    // refresh to re-read the cache. The ad's view is assumed to be child 0.
    removeCallbacks(this.refreshRunnable);
    if (this.pendingTask != null)
      this.pendingTask = null;
    this.settings = null;
    if (this.currentAd != null)
    {
      this.currentAd.destroy(getChildAt(0));
      this.currentAd = null;
      removeAllViews();
    }
  }

  @Override
  public final void onStart()
  {
    // paused must be cleared before refresh, or refresh returns early.
    this.paused = false;
    refresh();
    resumeWebViews(this);
    if (this.currentAd != null)
      this.currentAd.resume(getChildAt(0));
  }

  @Override
  public final void onStop()
  {
    this.paused = true;
    pauseWebViews(this);
    if (this.currentAd != null)
      this.currentAd.pause(getChildAt(0));
  }

  @Override
  public final void onDestroy()
  {
  }

  @Override
  public final void onPause2()
  {
  }

  @Override
  public final void onResume2()
  {
  }

  @Override
  protected final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // attached must be true before refresh, or refresh just releases.
    this.attached = true;
    if (this.listener != null)
      this.listener.addSessionListener(this);
    this.paused = false;
    refresh();
  }

  @Override
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.attached = false;
    if (this.listener != null)
      this.listener.removeSessionListener(this);
    // With attached now false, refresh releases the ad.
    refresh();
  }

  @Override
  protected final void onMeasure(int paramInt1, int paramInt2)
  {
    int i;
    if ((this.settings != null) && (this.settings.width > 0))
      i = this.settings.width;
    else
      i = this.defaultWidth;
    int j;
    if ((this.settings != null) && (this.settings.height > 0))
      j = this.settings.height;
    else
      j = this.defaultHeight;
    // Width is forced only when positive; height is always exact.
    if (i > 0)
      paramInt1 = View.MeasureSpec.makeMeasureSpec(i, MeasureSpec.EXACTLY);
    super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY));
  }

  @Override
  public final void setLayoutParams(ViewGroup.LayoutParams params)
  {
    // Routing through applyMargins keeps the configured margins when callers replace the params.
    applyMargins(params);
  }

  @Override
  public final void setVisibility(int paramInt)
  {
    super.setVisibility(paramInt);
    // Hiding releases the ad; showing starts a load.
    refresh();
  }

}
