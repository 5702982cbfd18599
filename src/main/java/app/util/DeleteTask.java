package app.util;

import java.io.File;

/**
 * Deletes the file for one key; any failure is ignored.
 */
final class DeleteTask implements Runnable {
    final DiskCache cache;
    final Object key;

    DeleteTask(DiskCache diskCache, Object obj) {
        this.cache = diskCache;
        this.key = obj;
    }

    @Override
    public final void run() {
        try {
            new File(this.cache.fileFor(this.key)).delete();
        } catch (Exception e) {
        }
    }
}
