// Stand-in for Unity Ads 1.x (com.unity3d.ads.android.UnityAds): after init a video is ready at
// once; show() plays it through, reporting it completed and not skipped.
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
    private static IUnityAdsListener listener;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void changeActivity(Activity activity) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setTestMode(boolean test) {
    }

    public static boolean canShow() {
        return listener != null;
    }

    public static boolean show() {
        if (listener == null)
            return false;
        // Called at once with an empty key; Unity Ads reports only after the video ends.
        listener.onVideoCompleted("", false);
        return true;
    }
}
