/*
 * Writes one DiskCache entry on the executor: key, current time in milliseconds and value go into
 * an object stream in the order ReadTask reads them. Failures are ignored.
 */
package app.util;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class WriteTask implements Runnable {
    final DiskCache cache;
    final Object key;
    final Object value;

    WriteTask(DiskCache cache, Object key, Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            FileOutputStream file = new FileOutputStream(this.cache.fileFor(this.key));
            try {
                ObjectOutputStream out = new ObjectOutputStream(file);
                // The key goes first so a read can reject a file written for another key with the
                // same hash.
                out.writeObject(this.key);
                out.writeLong(System.currentTimeMillis());
                out.writeObject(this.value);
                out.close();
            } finally {
                file.close();
            }
        } catch (Exception e) {
        }
        // The countdown runs even when the write failed; at zero it resets to 10 and trims.
        this.cache.writesUntilTrim = this.cache.writesUntilTrim - 1;
        if (this.cache.writesUntilTrim <= 0) {
            this.cache.writesUntilTrim = 10;
            DiskCache.trim(this.cache);
        }
    }
}
