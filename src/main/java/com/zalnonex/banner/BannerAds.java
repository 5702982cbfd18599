/*
 * Only ever sets the unit's view to VISIBLE; nothing here hides it again, and a null unit or view
 * is skipped silently.
 */
package com.zalnonex.banner;

import android.app.Activity;
import android.view.View;

import com.zalnonex.admob.AdUnit;

/** Shows an activity's ad unit; a unit that is missing or has no view yet shows nothing. */
public final class BannerAds {
    private BannerAds() {
    }

    public static void show(Activity activity, AdUnit unit) {
        if (unit != null && unit.view != null) {
            unit.view.setVisibility(View.VISIBLE);
        }
    }
}
