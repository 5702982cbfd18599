/*
 * Collects facts about the running app once and serves them through one instance per process. The
 * first init call builds that instance from the application context: it reads the package name, a
 * stored or newly made installation id and the version, then fills the crash-report extras and the
 * URL parameters. Later init calls only refresh the debug flag and the density. Every static
 * helper that calls get() needs init to have run first; otherwise it fails on null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the library knows about the running app; one instance, set up by init at the app's start.
 */
public final class AppInfo {
    /**
     * Guarded by the class lock, since init and get are both static synchronized methods.
     */
    private static AppInfo instance;

    public final Context context;
    public final String packageName;
    /**
     * The last part of the package name, e.g. "pipes" for com.zalnonex.pipes.
     */
    public final String name;
    /**
     * This installation's id: a random UUID kept in the app's preferences from the first start on.
     */
    public final String appId;
    public final int versionCode;
    /**
     * Short names of the installed apps that pass isValidPackage, set by AppNamesTask.
     */
    volatile String appNames;
    private final Map extras = new HashMap();
    private final Map urlParams = new HashMap();

    private AppInfo(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        // Takes the text after the last dot. A package name with no dot gives the whole name,
        // because lastIndexOf returns -1.
        this.name = packageName.substring(packageName.lastIndexOf('.') + 1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("app_id", null);
        // On the first start the preferences hold no id, so a UUID is made and saved with apply,
        // which writes in the background. Later starts read the same value back.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_id", id).apply();
        }
        this.appId = id;
        String versionName = null;
        int version = 0;
        // If the package lookup throws, versionCode stays 0, the version name stays null, and
        // construction carries on.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            version = info.versionCode;
        } catch (Exception e) {
        }
        this.versionCode = version;
        // The version entry combines name and code, for example "1.4 (14)".
        extras.put("package", packageName);
        extras.put("version", versionName + " (" + version + ")");
        extras.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        extras.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        // Every URL gets p and v, for example p=com.zalnonex.pipes and v=14.
        urlParams.put("p", packageName);
        urlParams.put("v", String.valueOf(version));
    }

    /**
     * Repeated calls keep the first instance; the debug flag and the density are read each time.
     */
    public static synchronized void init(Context ctx) {
        if (instance == null) {
            // Stores the application context rather than the caller's, so the instance does not
            // keep an activity alive.
            instance = new AppInfo(ctx.getApplicationContext());
        }
        // Recomputed on every call from the caller's application flags.
        DebugFlags.debug = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Density.setDensity(ctx);
    }

    /**
     * Null until init has run.
     */
    public static synchronized AppInfo get() {
        return instance;
    }

    public static AppInfo getInstance() {
        return get();
    }

    /**
     * Apps from the same maker: their package shares the first two parts of this app's package.
     */
    public static boolean isValidPackage(String pkg) {
        // For the package com.zalnonex.pipes, the second dot is at index 12 and the prefix is
        // "com.zalnonex.". com.zalnonex.blocks passes; com.other.app and null do not.
        String own = get().packageName;
        int dot = own.indexOf('.', own.indexOf('.') + 1);
        return pkg != null && pkg.startsWith(own.substring(0, dot + 1));
    }

    /**
     * The campaign source this app puts in market links: its own package name.
     */
    public static String getReferrer(Context context) {
        return getPackageName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * A 64-bit hash of the key's characters, so a key gives the same seed on every run and device.
     */
    public static long seedFrom(String key) {
        // Starts from a fixed constant and folds in each char with multiplier 31. Long overflow
        // wraps, and the result is still deterministic. For "ab" the result is 31 * (31 * start +
        // 97) + 98.
        long seed = 1125899906842597L;
        for (int i = 0; i < key.length(); i++) {
            seed = 31 * seed + key.charAt(i);
        }
        return seed;
    }

    /**
     * Extra lines for crash reports, name to value.
     */
    public final Map extras() {
        // Returns the live map, not a copy, so changes callers make show up in later reports.
        return extras;
    }

    /**
     * Parameters every server URL carries, name to value.
     */
    public final Map getUrlParams() {
        // Also the live map; entries put here reach every caller.
        return urlParams;
    }

    /**
     * A string resource by name, else the manifest meta-data of that name; null when neither exists.
     */
    public final String getString(String resName) {
        // getIdentifier returns 0 when no string resource has this name, and the lookup then moves
        // on to the manifest.
        int id = context.getResources().getIdentifier(resName, "string", packageName);
        if (id != 0) {
            return context.getString(id);
        }
        try {
            // Any exception from the package lookup ends in null instead of propagating.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(resName);
        } catch (Exception e) {
            return null;
        }
    }
}
