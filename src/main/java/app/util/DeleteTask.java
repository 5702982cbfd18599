/*
 * Deletes the cache file for one key on the executor, ignoring any failure; ReadTask queues it for
 * expired entries.
 */
package app.util;

import java.io.File;

final class DeleteTask implements Runnable {
    final DiskCache cache;
    final Object key;

    DeleteTask(DiskCache cache, Object key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            new File(this.cache.fileFor(this.key)).delete();
        } catch (Exception e) {
        }
    }
}
