/*
 * Converts between dp and pixels using a static density that stays 1.0 until setDensity reads the
 * display metrics. The rounding methods never turn a nonzero input into zero: at density 1.5,
 * dpToPx(0.2) rounds 0.3 to 0, then returns 1; negative inputs give -1 instead.
 */
package app.util;

import android.content.Context;

public final class Density {
    private static float density;

    static {
        density = 1.0f;
    }

    public static float dpToPxExact(float dp) {
        return density * dp;
    }

    /**
     * Density keeps its previous value when the context has no resources.
     */
    public static void setDensity(Context ctx) {
        if (ctx.getResources() != null) {
            density = ctx.getResources().getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        int pixelVal = Math.round(density * dp);
        if (pixelVal == 0) {
            if (dp > 0.0f) {
                pixelVal = 1;
            } else if (dp < 0.0f) {
                pixelVal = -1;
            }
        }
        return pixelVal;
    }

    public static int pxToDp(float px) {
        int dpVal = Math.round(px / density);
        if (dpVal == 0) {
            if (px > 0.0f) {
                dpVal = 1;
            } else if (px < 0.0f) {
                dpVal = -1;
            }
        }
        return dpVal;
    }
}
