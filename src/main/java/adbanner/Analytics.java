package adbanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.util.Preconditions;
import app.util.TrackedActivity;

/**
 * The SCM Analytics API.
 * <p>
 *   This is a simple-as possible API based on Google Analytics.  
 * </p>
 */
public class Analytics {

    private static final String TAG = Analytics.class.getSimpleName();
    private static volatile AnalyticsTracker tracker;

    /**
     * Starts analytics and tracks the activity as a screen,
     * unless the activity skips screen tracking.
     * 
     * @param	activity 
     *     The activity being started.
     */
    public static void trackActivityStart(Activity activity) {
        Analytics.start(activity);
        // The activity must implement TrackedActivity, or this cast throws.
        if (!((TrackedActivity)activity).skipScreenTracking()) {
            String screen = "/" + activity.getClass().getSimpleName();
            trackScreen(screen);
        }
    }
    
    /**
     * Something you typically call in {@link Activity#onCreate(Bundle)} - to start
     * out sending google analytics events and track an activity.
     * The screen is only tracked when there is no saved state.
     *
     * @param	activity 
     *     The activity being created.
     */
    public static void trackActivityCreate(Activity activity, Bundle savedInstanceState) {
        Analytics.start(activity);
        // A saved state means the activity is being recreated, so the screen is not counted again.
        if (savedInstanceState == null) {
            String screen = "/" + activity.getClass().getSimpleName();
            trackScreen(screen);                            
        }        
    }
    
    /**
     * Start Analytics once with the given context.
     */
    public static synchronized void start(Context ctx) {        
        // Together with the volatile field, synchronized makes the tracker be created once. Later
        // contexts are ignored.
        if(tracker == null) {
            tracker = new AnalyticsTracker(ctx);
        }
    }    
    
    public static void trackScreen(String screenName) {
        if(
          Preconditions.checkOrFail(null != tracker, "SCMAnalytics must be started")
        ) {
            // Requires start first, or Preconditions reports it and nothing is sent. The work runs
            // on the tracker's own thread.
            tracker.handler.post(new SendScreenViewRunnable(tracker, screenName));
        }
    }
    
    /**
     * Track an SCM event with a category, an action, a label and a value.
     */
    public static void trackEvent(String category, String event, String location, long value) {
        if(Preconditions.checkOrFail(null != tracker, "SCMAnalytics must be started")) {
            // Queued on the tracker's thread. The hit carries the current custom dimensions.
            tracker.sendEvent(category, event, location, value);
        }
    }
    
    /**
     * Set the value of custom dimension 5.
     *
     * @param 	value
     * 			the dimension value, null removes the override
     */
    public static void setCustomDimension(String value) {
    	// The index is fixed at 5, matching CustomDimensionUpdate.
    	if(Preconditions.checkOrFail(5 >= 1, "index out of range 5")
    			&& Preconditions.checkOrFail(null != tracker, "SCMAnalytics must be started")) {
    		tracker.handler.post(new CustomDimensionUpdate(tracker, value));
    	}
    }
}
