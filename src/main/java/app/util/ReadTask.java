/*
 * Reads one DiskCache entry on the executor. The file holds the key, a creation time and the
 * value, in the order WriteTask writes them. The listener gets the value on a hit, and null on a
 * key mismatch, expiry or any error.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

final class ReadTask implements Runnable {
    final DiskCache cache;
    final Object key;
    final Listener callback;

    ReadTask(DiskCache cache, Object key, Listener listener) {
        this.cache = cache;
        this.key = key;
        this.callback = listener;
    }

    @Override
    public final void run() {
        try {
            FileInputStream file = new FileInputStream(this.cache.fileFor(this.key));
            try {
                ObjectInputStream is = new ObjectInputStream(file);
                // A different stored key means another key with the same hash code wrote this
                // file.
                if (is.readObject().equals(this.key)) {
                    long created = is.readLong();
                    // Example: maxAgeDays 7 expires entries older than 604,800,000 ms; zero or
                    // less disables expiry.
                    if (this.cache.maxAgeDays > 0 && created < System.currentTimeMillis() - (86400000 * ((long) this.cache.maxAgeDays))) {
                        this.cache.executor.execute(new DeleteTask(this.cache, this.key));
                        this.callback.onResult(null);
                        return;
                    }
                    Object value = is.readObject();
                    new StringBuilder("Diskcache hit saved ").append(new File(this.cache.fileFor(this.key)).length()).append(" bytes for ").append(this.key);
                    this.callback.onResult(value);
                    return;
                }
                this.callback.onResult(null);
            } finally {
                file.close();
            }
        } catch (Exception e) {
            this.callback.onResult(null);
        }
    }
}
