/*
 * Loads a ColorStateList by resource id. On API 23 and later the platform does it. Earlier, a
 * per-context cache is checked first, then the resource is inflated through a_2 when it is XML,
 * and ContextCompat is the last fallback. Successful inflations are cached in a weak map from
 * Context to a SparseArray keyed by id, each entry built from the list and the configuration it
 * was loaded under. All cache access holds lock c.
 */
package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.aj;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b_2 {
    private static final Object c;
    /**
     * Weak keys let a Context be collected even while it has cached lists.
     */
    private static final WeakHashMap b;
    /**
     * Holds one TypedValue per thread for reuse in resource lookups.
     */
    private static final ThreadLocal a;

    static {
        a = new ThreadLocal();
        b = new WeakHashMap(0);
        c = new Object();
    }

    public static ColorStateList a(Context context, int resId) {
        ColorStateList csl;
        if (Build.VERSION.SDK_INT >= 23) {
            csl = context.getColorStateList(resId);
        } else {
            csl = d(context, resId);
            if (csl == null) {
                csl = c(context, resId);
                if (csl == null) {
                    csl = ContextCompat.getColorStateList(context, resId);
                } else {
                    // Only lists inflated here are cached; ContextCompat results are fetched anew
                    // on each call.
                    synchronized (c) {
                        SparseArray entries = (SparseArray) b.get(context);
                        if (entries == null) {
                            entries = new SparseArray();
                            b.put(context, entries);
                        }
                        entries.append(resId, new c(csl, context.getResources().getConfiguration()));
                    }
                }
            }
        }
        return csl;
    }

    public static Drawable b(Context context, int resId) {
        return aj.a().a(context, resId);
    }

    private static ColorStateList c(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue tv = (TypedValue) a.get();
        if (tv == null) {
            tv = new TypedValue();
            a.set(tv);
        }
        r.getValue(resId, tv, true);
        // Types 28 to 31 are TypedValue's color integer types: a plain color rather than XML, so
        // null sends the caller on to ContextCompat.
        if (tv.type >= 28 && tv.type <= 31) {
            return null;
        }
        Resources res = context.getResources();
        XmlResourceParser xmlParser = res.getXml(resId);
        try {
            return a_2.a(res, xmlParser, context.getTheme());
        } catch (Exception e) {
            return null;
        } finally {
            xmlParser.close();
        }
    }

    private static ColorStateList d(Context context, int resId) {
        synchronized (c) {
            SparseArray entries = (SparseArray) b.get(context);
            ColorStateList colorStateList;
            c entry;
            if (entries == null || entries.size() <= 0) {
                colorStateList = null;
            } else {
                entry = (c) entries.get(resId);
                if (entry == null) {
                    colorStateList = null;
                } else if (entry.b.equals(context.getResources().getConfiguration())) {
                    colorStateList = entry.a;
                } else {
                    entries.remove(resId);
                    colorStateList = null;
                }
            }
            return colorStateList;
        }
    }
}
