/*
 * Holds the state for one analytics account, and a dedicated HandlerThread on which all sends and
 * dimension updates run in the order they were posted. The constructor starts that thread and then
 * posts TrackerStartup, which creates the underlying Tracker; because the queue runs in order,
 * events posted later run only after the tracker exists. loadDimensions merges custom dimensions
 * from two sources, the in-memory overrides in customDimensions and values stored in preferences,
 * and newEventBuilder copies the merged list into every hit.
 */
package adbanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import app.util.AppInfo;
import app.util.ReferrerReceiver;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracker representing one analytics account.
 */
public final class AnalyticsTracker {
    final Context context;
    final String analyticsId;

    final long startTime;
    /**
     * Handler on the "analyt" thread; runnables posted here run one at a time, in posting order.
     */
    final Handler handler;

    /**
     * Override values keyed by dimension index, set and removed by CustomDimensionUpdate before it
     * calls loadDimensions.
     */
    final SparseArray customDimensions = new SparseArray();
    /**
     * Merged CustomDimension list, rebuilt by loadDimensions and copied by newEventBuilder into
     * each hit.
     */
    final List dimensions = new ArrayList();
    final Runnable refreshDimensions = new RefreshPoster(this);

    // Lazy initialized on background thread
    Tracker tracker;
    boolean started;
    
    AnalyticsTracker(Context ctx) {
        this.context = ctx.getApplicationContext();
        this.analyticsId = AppInfo.getInstance().getString("analytics_id");
        this.startTime = SystemClock.elapsedRealtime();

        ReferrerReceiver.setCallback(new MarketRefReporter(this));
        
        // Start a thread for sending analytics events, so they don't interrupt the main thread.
        HandlerThread analyticsThread = new HandlerThread("analyt");
        analyticsThread.start();
        this.handler = new Handler(analyticsThread.getLooper());
        
        // Post a runnable that inits analytics in the context of the background thread.
        this.handler.post(new TrackerStartup(this));
    }

    /**
     * Creates a hit builder carrying the current custom dimensions.
     */
    final com.google.android.gms.analytics.g newEventBuilder() {
        com.google.android.gms.analytics.g builder = new com.google.android.gms.analytics.g();
        for (Iterator i = dimensions.iterator(); i.hasNext();) {
            CustomDimension dimension = (CustomDimension) i.next();
            builder.a(dimension.index, dimension.value);
        }
        return builder;
    }

    final void sendEvent(String category, String event, String location, long value) {
    	handler.post(new SendEventRunnable(this, category, event, location, value));
    }

    final void loadDimensions() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); 
        // Rebuilt from scratch each time, so an override that was removed or a preference that was
        // cleared disappears from later hits.
        dimensions.clear();
        // Dimension indexes run from 1 to 5 while i runs from 0 to 4; for each index, an override
        // replaces the preference stored under "ana_cust" plus the index.
        for (int i = 0; i < 5; i ++) {
        	// Check for overridden value
        	String overriddenValue = (String) customDimensions.get(i + 1);        	
        	if (null != overriddenValue) {
	            CustomDimension dimension = new CustomDimension((byte) 0);
	            dimension.index = i + 1;
	            dimension.value = overriddenValue;
	            dimensions.add(dimension);
        	} else {
	            String key = "ana_cust" + (i + 1);
	            String result = sp.getString(key, "");
	            if (result.length() > 0) {
	                CustomDimension dimension = new CustomDimension((byte) 0);
	                dimension.index = i + 1;
	                // Stored values are comma-separated and the second field becomes the value;
	                // for example "3,premium" gives "premium".
	                String[] split = result.split(",");
	                dimension.value = split[1];
	                dimensions.add(dimension);
	            }
        	}
        }
    }

}
