/*
 * Coalesces concurrent requests by URL: listeners for the same URL are collected in one list, and
 * only the first request for that URL starts a CallbackFetchTask.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestQueue {
    static final String TAG = RequestQueue.class.getSimpleName();
    /**
     * Maps each URL to the listeners waiting for its result; enqueue reads and writes it only
     * while synchronized on the map itself.
     */
    final Map<String, List<Listener>> pendingCallbacks;

    DiskCache diskCache;

    public RequestQueue() {
        this.pendingCallbacks = new HashMap<>();
    }

    public final void enqueue(String url, Listener listener) {
        synchronized (this.pendingCallbacks) {
            List listeners = this.pendingCallbacks.get(url);
            boolean inFlight = listeners != null;
            if (inFlight) {
                listeners.add(listener);
            } else {
                listeners = new ArrayList();
                listeners.add(listener);
                this.pendingCallbacks.put(url, listeners);
            }
            // Only the first request for a key starts a fetch; later ones wait for its result
            if (!inFlight)
                new CallbackFetchTask(this, url).execute(new Void[]{null});
        }
    }
}
