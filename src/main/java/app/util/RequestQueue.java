package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestQueue {
    static final String TAG = RequestQueue.class.getSimpleName();
    /**
     * Listeners waiting per key, guarded by synchronizing on this map.
     */
    final Map<String, List<Listener>> pendingCallbacks;

    DiskCache loader;

    public RequestQueue() {
        this.pendingCallbacks = new HashMap<>();
    }

    public final void enqueue(String paramString, Listener paramListener) {
        synchronized (this.pendingCallbacks) {
            List localList = this.pendingCallbacks.get(paramString);
            // True when a fetch for this key is already in flight, so the listener only joins the
            // waiting list.
            boolean bool = localList != null;
            if (bool) {
                localList.add(paramListener);
            } else {
                localList = new ArrayList();
                localList.add(paramListener);
                this.pendingCallbacks.put(paramString, localList);
            }
            // Only the first request for a key starts a fetch; later ones wait for its result
            if (!bool)
                new CallbackFetchTask(this, paramString).execute(new Void[]{null});
        }
    }
}
