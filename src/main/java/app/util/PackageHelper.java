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
     * the snapshot is older than maxAge milliseconds, and waits up to ten seconds for the
     * reload.
     */
    public static List getInstalledPackages(Context context, long maxAge) {
        PackageSnapshot snapshot = cachedPackages.get();
        long now = SystemClock.elapsedRealtime();
        // With maxAge 300000, a snapshot taken 300001 ms ago is stale and gets reloaded.
        if ((snapshot == null) || (snapshot.timestamp < now - maxAge)) {
            CountDownLatch latch = new CountDownLatch(1);
            InstalledPackagesLoader loader = new InstalledPackagesLoader(context, latch);
            // Set before posting, because the loader does nothing when this flag is false.
            loading = true;
            UiThread.runInBackground(loader);
            try {
                // Wait at most ten seconds for the loader to refresh the snapshot
                latch.await(10L, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read again after the wait. After a timeout or an empty load this may still be the
            // old snapshot or null.
            snapshot = cachedPackages.get();
        }
        // With no snapshot at all, callers get an empty list rather than null.
        if (snapshot == null)
            return Collections.emptyList();
        return snapshot.packages;
    }

    public static void launchApp(Context context, String packageName) {
        launchAppWithFlags(context, packageName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
    }

    /**
     * silent true suppresses both failure toasts, so a failed launch is silent.
     */
    public static void launchAppWithFlags(Context context, String packageName, int flags, boolean silent) {
        Intent intent = null;
        try {
            // A lookup that throws is treated like a package with no launch intent.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {

        }
        if (intent == null) {
            if (!silent)
                Toast.makeText(context, "This app is not executable.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            intent.addFlags(flags);
            context.startActivity(intent);
        } catch (Exception e) {
            if (!silent)
                Toast.makeText(context, "This app unfortunately cannot be launched directly.", Toast.LENGTH_LONG).show();
        }
    }

    public static void openMarket(Context context, String packageName, String campaign) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (UiThread.getActivity(context) == null)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // %3D and %26 encode "=" and "&", so the whole campaign string stays inside the single
            // referrer parameter.
            intent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=utm_source%3D" + AppInfo.getReferrer(context) + "%26utm_medium%3Dapp%26utm_campaign%3D" + campaign));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The web store page, in the same intent and so with the same flag.
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * True only if the package is installed and its versionCode is at least minVersion. A missing
     * package gives false.
     */
    public static boolean isVersionAtLeast(Context context, String packageName, int minVersion) {
        boolean result = false;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        if ((info != null) && (info.versionCode >= minVersion))
            result = true;
        return result;
    }
}
