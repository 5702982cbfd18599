package adbanner;

/**
 * Run on the background thread to update a custom dimension.
 */
final class CustomDimensionUpdate implements Runnable {
    final AnalyticsTracker tracker;
    final String value;
    final int index;

    CustomDimensionUpdate(AnalyticsTracker tracker, String value) {
        this.tracker = tracker;
        this.value = value;
        this.index = 5;
    }

    /**
     * Sets or clears the index 5 override and rebuilds the list, so hits queued after this carry
     * the new value. Null falls back to the stored preference.
     */
    public final void run() {
    	if (value == null) {
    		// Remove override
    		tracker.customDimensions.remove(index);
    	} else {
    		tracker.customDimensions.put(index, value);
    	}
    	tracker.loadDimensions();
    }
}
