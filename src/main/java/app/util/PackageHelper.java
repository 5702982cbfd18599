package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageHelper {


    static AtomicReference<PackageSnapshot> cachedPackages = new AtomicReference<PackageSnapshot>();
    static volatile boolean loading = false;

    /**
     * Returns the cached installed-package list. It reloads the list when there is no snapshot or
     * the snapshot is older than paramLong milliseconds, and waits up to ten seconds for the
     * reload.
     */
    public static List getInstalledPackages(Context paramContext, long paramLong) {
        PackageSnapshot localPackageSnapshot1 = (PackageSnapshot) cachedPackages.get();
        long l = SystemClock.elapsedRealtime();
        // With paramLong 300000, a snapshot taken 300001 ms ago is stale and gets reloaded.
        if ((localPackageSnapshot1 == null) || (localPackageSnapshot1.timestamp < l - paramLong)) {
            CountDownLatch localCountDownLatch = new CountDownLatch(1);
            InstalledPackagesLoader localLoader = new InstalledPackagesLoader(paramContext, localCountDownLatch);
            // Set before posting, because the loader does nothing when this flag is false.
            loading = true;
            UiThread.runInBackground(localLoader);
            try {
                // Wait at most ten seconds for the loader to refresh the snapshot
                localCountDownLatch.await(10L, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read again after the wait. After a timeout or an empty load this may still be the
            // old snapshot or null.
            localPackageSnapshot1 = (PackageSnapshot) cachedPackages.get();
        }
        // With no snapshot at all, callers get an empty list rather than null.
        if (localPackageSnapshot1 == null)
            return Collections.emptyList();
        return localPackageSnapshot1.packages;
    }

    public static void launchApp(Context paramContext, String paramString) {
        launchAppWithFlags(paramContext, paramString, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
    }

    /**
     * paramBoolean true suppresses both failure toasts, so a failed launch is silent.
     */
    public static void launchAppWithFlags(Context paramContext, String paramString, int paramInt, boolean paramBoolean) {
        Intent localIntent = null;
        try {
            // A lookup that throws is treated like a package with no launch intent.
            localIntent = paramContext.getPackageManager().getLaunchIntentForPackage(paramString);
        } catch (Exception e) {

        }
        if (localIntent == null) {
            if (!paramBoolean)
                Toast.makeText(paramContext, "This app is not executable.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            localIntent.addFlags(paramInt);
            paramContext.startActivity(localIntent);
        } catch (Exception localException) {
            if (!paramBoolean)
                Toast.makeText(paramContext, "This app unfortunately cannot be launched directly.", Toast.LENGTH_LONG).show();
        }
    }

    public static void openMarket(Context paramContext, String paramString1, String paramString2) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (UiThread.getActivity(paramContext) == null)
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // %3D and %26 encode "=" and "&", so the whole campaign string stays inside the single
            // referrer parameter.
            localIntent.setData(Uri.parse("market://details?id=" + paramString1 + "&referrer=utm_source%3D" + AppInfo.getReferrer(paramContext) + "%26utm_medium%3Dapp%26utm_campaign%3D" + paramString2));
            paramContext.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // The web store page, in the same intent and so with the same flag.
            localIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + paramString1));
            paramContext.startActivity(localIntent);
        }
    }

    /**
     * True only if the package is installed and its versionCode is at least paramInt. A missing
     * package gives false.
     */
    public static boolean isVersionAtLeast(Context paramContext, String paramString, int paramInt) {
        boolean result = false;
        PackageInfo localPackageInfo;
        try {
            localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramString, 0);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return result;
        }
        if ((localPackageInfo != null) && (localPackageInfo.versionCode >= paramInt))
            result = true;
        return result;
    }
}
