/*
 * Runs one download on a background thread, then notifies every listener the queue has waiting for
 * that URL on the UI thread. The disk cache is tried first. On a miss, or when there is no cache,
 * the bytes are read from the network and stored back. Every outcome, failures included, becomes a
 * BytesResult.
 */
package app.util;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Exchanger;

/**
 * Fetches the bytes for one URL, from the queue's disk cache when it has them, and hands the
 * result to every listener waiting for that URL.
 */
final class CallbackFetchTask extends BackgroundTask {
    final RequestQueue queue;
    final String url;

    CallbackFetchTask(RequestQueue queue, String url) {
        this.queue = queue;
        this.url = url;
    }

    @Override
    protected final Object doInBackground() {
        try {
            DiskCache cache = this.queue.diskCache;
            if (cache != null) {
                // exchange(null) blocks this worker until another thread exchanges on the same
                // Exchanger. The value it gets back is taken as the cached bytes, and null counts
                // as a miss.
                Exchanger exchanger = new Exchanger();
                cache.get(this.url, new ExchangeCallback(this, exchanger));
                byte[] cached = (byte[]) exchanger.exchange(null);
                if (cached != null) {
                    return new BytesResult(cached, null);
                }
            }
            InputStream in = new URL(this.url).openStream();
            byte[] data;
            try {
                data = IoUtils.readBytes(in);
            } finally {
                IoUtils.close(in);
            }
            if (cache != null) {
                cache.put(this.url, data);
            }
            return new BytesResult(data, null);
        } catch (Throwable t) {
            // Any Throwable, whether from the cache, the network or the cast, is returned as null
            // data plus the error instead of escaping the task.
            return new BytesResult(null, t);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Listener> listeners;
        synchronized (this.queue.pendingCallbacks) {
            // Removing the list under the queue's lock gives it to this task alone, so a later
            // request for the same URL starts a new entry. The listeners are called afterwards,
            // outside the lock.
            listeners = this.queue.pendingCallbacks.remove(this.url);
        }
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onResult(result);
            }
        }
    }
}
