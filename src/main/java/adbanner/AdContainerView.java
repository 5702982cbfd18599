/*
 * A banner view that loads an ad through a provider picked by a JSON configuration, shows the ad's
 * view inside itself, and replaces it after an interval read from a second JSON settings
 * configuration. Both configurations are read from default shared preferences or the manifest
 * metadata. They are parsed into static caches shared by every instance, and reloaded together
 * after ten minutes or when GlobalTimestamp passes the last load. Attach, detach, visibility
 * changes and session start all go through refresh(), which either releases the ad or starts a
 * ProviderLoadTask. showAd installs a loaded ad and posts refreshRunnable, which releases it and
 * refreshes again, so the cycle repeats.
 */
package adbanner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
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

public final class AdContainerView extends FrameLayout
  implements SessionListener
{
  /**
   * Time of the last configuration reload, shared by all instances; it starts at zero, so the
   * first refresh always reloads.
   */
  private static long lastFetchTime;
  /**
   * Maps a provider key to its AdProvider, so every banner with the same key shares one provider
   * object.
   */
  private static final Map providers = new HashMap();
  private static final Map settingsCache = new HashMap();
  private boolean attached = false;
  /**
   * Non-null while a load is in flight, so refresh starts no second load; clearPendingTask resets
   * it.
   */
  BackgroundTask pendingTask;
  /**
   * Set by onStop and cleared by onStart and attach; while set, refresh loads nothing.
   */
  private boolean paused = false;
  /**
   * Copied from settingsCache on each refresh and nulled by release; onMeasure and applyMargins
   * fall back to defaults while it is null.
   */
  AdSettings settings;
  /**
   * The ad whose view is child 0; refresh loads nothing while it is set.
   */
  AdInstance currentAd;
  /**
   * A single instance, so removeCallbacks can cancel the one that showAd posted.
   */
  final Runnable refreshRunnable = new RefreshRunnable(this);
  /**
   * Null when the hosting activity is not a SessionHost, in which case onStart and onStop are
   * never delivered.
   */
  private final SessionHost sessionHost;
  /**
   * Zero means onMeasure leaves the parent's width spec alone.
   */
  private final int defaultWidth;
  private final int defaultHeight;
  private final String providerKey;
  private final String settingsKey;

  private AdContainerView(Context context, String providerKey, String settingsKey)
  {
    super(context, null, 0);

    if (isInEditMode())
       Density.setDensity(getContext());
    Activity activity = UiThread.getActivity(getContext());

    if (activity instanceof SessionHost)
      this.sessionHost = (SessionHost)activity;
    else
      this.sessionHost = null;

    // Default height is 50 dp, or 90 dp on tablets, converted to pixels.
    int height = Density.dpToPx(UiThread.isTablet(context) ? 90.0F : 50.0F);

    this.providerKey = providerKey;
    this.settingsKey = settingsKey;
    this.defaultWidth = 0;
    this.defaultHeight = height;

    // In the layout editor a grey label shows the class name and provider key, and no ad is ever
    // loaded.
    if (isInEditMode())
    {
      TextView placeholder = new TextView(getContext());
      placeholder.setText(getClass().getSimpleName() + ": " + this.providerKey);
      placeholder.setTextSize(12.0F);
      placeholder.setTextColor(Color.BLACK);
      placeholder.setBackgroundColor(Color.LTGRAY);
      placeholder.setGravity(Gravity.CENTER);
      addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else
    {
      // The container takes focus and clicks itself and keeps focus from reaching the ad's child
      // views.
      setFocusable(true);
      setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      setClickable(true);
    }
  }

  /**
   * Converts a dp value to pixels, or returns 0 when the key is absent, which later means default
   * size or no margin; a non-integer value throws JSONException.
   */
  private static int optDimension(JSONObject config, String key)
    throws JSONException
  {
    return config.has(key) ? Density.dpToPx(config.getInt(key)) : 0;
  }

  /**
   * Lookup order is the preference under key, then the manifest metadata under key, then the
   * metadata under baseKey when key extends it. For example, "scmset_top" falls back to "scmset".
   * Any exception, such as an application with no metadata bundle, is swallowed and leaves null.
   */
  private String readConfig(String key, String baseKey)
  {
    String value = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(key, null);

    if (value == null)
    {
      PackageManager packageManager = getContext().getPackageManager();

      try
      {
        ApplicationInfo appInfo = packageManager.getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
        value = appInfo.metaData.getString(key);

        if ((value == null) && (!key.equals(baseKey)) && (key.startsWith(baseKey)))
          value = appInfo.metaData.getString(baseKey);
      }
      catch (Exception e)
      {
      }
    }

    return value;
  }

  public static AdContainerView create(Context context)
  {
    return createWithName(context, "scmpconf");
  }

  /**
   * A name that already starts with "scmpconf" is the provider key itself and uses the base
   * settings key. Any other name is appended, so "top" gives "scmpconf_top" and "scmset_top".
   */
  public static AdContainerView createWithName(Context context, String name)
  {
    String providerKey;
    String settingsKey;

    if (name.startsWith("scmpconf"))
    {
      providerKey = name;
      settingsKey = "scmset";
    }
    else
    {
      providerKey = "scmpconf_" + name;
      settingsKey = "scmset_" + name;
    }

    return new AdContainerView(context, providerKey, settingsKey);
  }

  /**
   * Copies the settings margins onto margin-capable params (0 when there are no settings), then
   * stores them; other params are stored unchanged.
   */
  private void applyMargins(ViewGroup.LayoutParams params) {
    if ((params instanceof ViewGroup.MarginLayoutParams))
    {
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
      int top;
      if (this.settings == null)
        top = 0;
      else
        top = this.settings.marginTop;
      marginParams.topMargin = top;
      int bottom;
      if (this.settings == null)
        bottom = 0;
      else
        bottom = this.settings.marginBottom;
      marginParams.bottomMargin = bottom;
    }
    super.setLayoutParams(params);
  }

  /**
   * Walks the child tree depth-first, pausing each WebView found at any depth.
   */
  private static void pauseWebViews(ViewGroup group)
  {
    for (int i = 0; i < group.getChildCount(); i++)
    {
      View child = group.getChildAt(i);
      if ((child instanceof WebView))
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          ((WebView)child).onPause();
        else
          ((WebView)child).pauseTimers();
      }
      else if ((child instanceof ViewGroup))
        pauseWebViews((ViewGroup)child);
    }
  }

  /**
   * Adds the view only if getView succeeds; a failure is reported and nothing is shown. In every
   * case the next refresh is posted after settings.refreshInterval, so an empty load is retried
   * later. This relies on refresh having set container.settings.
   */
  static void showAd(AdContainerView container, AdInstance ad)
  {
    View view = null;
    if (ad != null)
    {
      try
      {
        view = ad.getView();
      }
      catch (Exception e)
      {
        CrashReporter.report(e, "Exception in creating ad.");
      }
    }
    if (view != null)
    {
      container.currentAd = ad;
      container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    container.postDelayed(container.refreshRunnable, container.settings.refreshInterval);
  }

  private static void resumeWebViews(ViewGroup group)
  {
    for (int i = 0; i < group.getChildCount(); i++)
    {
      View child = group.getChildAt(i);
      if ((child instanceof WebView))
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
          ((WebView)child).onResume();
        else
          ((WebView)child).resumeTimers();
      }
      else if ((child instanceof ViewGroup))
        resumeWebViews((ViewGroup)child);
    }
  }

  /**
   * Always returns null, so a caller can assign the result.
   */
  static BackgroundTask clearPendingTask(AdContainerView container)
  {
    container.pendingTask = null;
    return null;
  }

  final void refresh()
  {
    if (isInEditMode())
      return;

    // A detached or hidden banner drops its ad instead of loading one.
    if ((!this.attached) || (getVisibility() != View.VISIBLE))
    {
      release();
      return;
    }

    // A shown ad is replaced only through refreshRunnable, which releases it first.
    if ((this.paused) || (this.pendingTask != null) || (this.currentAd != null))
      return;

    // The new load schedules its own refresh through showAd.
    removeCallbacks(this.refreshRunnable);

    long now = System.currentTimeMillis();
    int providerMissing;
    if (!providers.containsKey(this.providerKey))
      providerMissing = 1;
    else
      providerMissing = 0;

    int settingsMissing;
    if (!settingsCache.containsKey(this.settingsKey))
      settingsMissing = 1;
    else
      settingsMissing = 0;

    int expired;
    if (now > lastFetchTime + 600000L)
      expired = 1;
    else
      expired = 0;

    int invalidated;
    // A GlobalTimestamp newer than the last load forces a reload.
    if (GlobalTimestamp.timestamp > lastFetchTime)
      invalidated = 1;
    else
      invalidated = 0;

    // Reload both configurations when one is missing, older than ten minutes or globally invalidated
    if ((providerMissing != 0) || (settingsMissing != 0) || (expired != 0) || (invalidated != 0))
    {
      try
      {
        // A missing configuration makes readConfig return null, and the JSONObject constructor
        // then throws into the fallback.
        JSONObject settingsConfig = new JSONObject(readConfig(this.settingsKey, "scmset"));
        // "refresh" is in seconds, so 30 becomes 30000 ms.
        long refreshInterval = settingsConfig.getInt("refresh") * 1000L;
        int width = optDimension(settingsConfig, "width");
        int height = optDimension(settingsConfig, "height");
        int marginTop = optDimension(settingsConfig, "marginTop");
        int marginBottom = optDimension(settingsConfig, "marginBottom");
        settingsCache.put(this.settingsKey, new AdSettings(refreshInterval, width, height, marginTop, marginBottom));
      }
      catch (Exception e)
      {
        new StringBuilder("Error getting settings config ").append(this.settingsKey);
        Preconditions.report(e);
        // The fallback waits 36000000 ms (ten hours) between loads and keeps the default size and
        // zero margins.
        settingsCache.put(this.settingsKey, new AdSettings(36000000L, 0, 0, 0, 0));
      }
      try
      {
        JSONObject providerConfig = new JSONObject(readConfig(this.providerKey, "scmpconf"));
        AdProvider provider = AdProvider.create(getContext(), providerConfig);
        providers.put(this.providerKey, provider);
      }
      catch (Exception e)
      {
        new StringBuilder("Error getting provider config ").append(this.providerKey);
        Preconditions.report(e);
        // NullProvider keeps an entry in the map even when the configuration fails.
        providers.put(this.providerKey, new NullProvider(getContext()));
      }
      // Set even when both parses failed, and shared by all keys, so any instance's reload delays
      // expiry for every other cached key.
      lastFetchTime = now;
    }

    // Both cache entries exist here, since every reload path stores a value.
    this.settings = ((AdSettings)settingsCache.get(this.settingsKey));
    applyMargins(getLayoutParams());
    AdProvider provider = (AdProvider)providers.get(this.providerKey);
    AdDimensions size = new AdDimensions(this.settings.width, this.settings.height);
    // pendingTask is set before execute, so refresh calls made meanwhile return early.
    this.pendingTask = new ProviderLoadTask(this, provider, size);
    this.pendingTask.execute(new Void[0]);
  }

  /**
   * The ad's own view (child 0) is handed to destroy before all views are removed; clearing
   * settings makes onMeasure fall back to the default size.
   */
  final void release()
  {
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

  /**
   * refresh runs first; when an ad is already shown it returns early, and the ad and its WebViews
   * are then resumed.
   */
  @Override
  public final void onStart()
  {
    this.paused = false;
    refresh();
    resumeWebViews(this);
    if (this.currentAd != null)
      this.currentAd.resume(getChildAt(0));
  }

  /**
   * The ad stays in place but is paused, and no new load starts until onStart.
   */
  @Override
  public final void onStop()
  {
    this.paused = true;
    pauseWebViews(this);
    if (this.currentAd != null)
      this.currentAd.pause(getChildAt(0));
  }

  /**
   * This session callback takes no action.
   */
  @Override
  public final void onDestroy()
  {
  }

  @Override
  public final void onPause()
  {
  }

  @Override
  public final void onResume()
  {
  }

  /**
   * Registers for session callbacks, then starts loading.
   */
  @Override
  protected final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    this.attached = true;
    if (this.sessionHost != null)
      this.sessionHost.addSessionListener(this);
    this.paused = false;
    refresh();
  }

  /**
   * With attached now false, refresh releases the ad.
   */
  @Override
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.attached = false;
    if (this.sessionHost != null)
      this.sessionHost.removeSessionListener(this);
    refresh();
  }

  /**
   * Height is always exact: the settings height when positive, otherwise the default, so a phone
   * with no height setting gets 50 dp. Width is forced only when positive; otherwise the parent's
   * spec is kept.
   */
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width;
    if ((this.settings != null) && (this.settings.width > 0))
      width = this.settings.width;
    else
      width = this.defaultWidth;
    int height;
    if ((this.settings != null) && (this.settings.height > 0))
      height = this.settings.height;
    else
      height = this.defaultHeight;
    if (width > 0)
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  /**
   * Margins from the settings override any the caller set.
   */
  @Override
  public final void setLayoutParams(ViewGroup.LayoutParams params)
  {
    applyMargins(params);
  }

  /**
   * Hiding the banner releases its ad; showing it starts a load.
   */
  @Override
  public final void setVisibility(int visibility)
  {
    super.setVisibility(visibility);
    refresh();
  }

}
