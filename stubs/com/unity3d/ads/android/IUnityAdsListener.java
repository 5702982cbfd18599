// Stand-in for Unity Ads 1.x's IUnityAdsListener (com.unity3d.ads.android.IUnityAdsListener),
// with the one callback the project uses.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onVideoCompleted(String rewardItemKey, boolean skipped);
}
