/*
 * Keeps serializable values on disk, one file per key named by its hash. get and put run ReadTask
 * and WriteTask on the executor, and ReadTask drops entries older than maxAgeDays. Every tenth
 * write calls trim, which deletes the oldest files by modification time until the total is within
 * maxBytes. When maxFiles is positive, trim also keeps the file count at most maxFiles minus 10.
 */
package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class DiskCache {
    int maxAgeDays;
    int maxBytes;
    int maxFiles;
    ExecutorService executor;
    File dir;
    /**
     * Counted down by WriteTask; reset to 10 whenever a trim runs.
     */
    int writesUntilTrim;

    public DiskCache(File dir, int maxBytes, int maxFiles, int maxAgeDays, ExecutorService executor) {
        this.dir = dir;
        this.maxBytes = maxBytes;
        this.maxFiles = maxFiles;
        this.maxAgeDays = maxAgeDays;
        this.executor = executor;
        this.writesUntilTrim = 10;
        dir.mkdirs();
    }

    /**
     * Answers the listener on the executor, with null on a miss.
     */
    public final void get(Object key, Listener listener) {
        this.executor.execute(new ReadTask(this, key, listener));
    }

    public final void put(Object key, Object value) {
        this.executor.execute(new WriteTask(this, key, value));
    }

    // Deletes the oldest files until the cache is within its size and file-count limits.
    static void trim(DiskCache cache) {
        File[] files = cache.dir.listFiles();
        if (files != null) {
            // Times are read once before sorting, so the comparator works on fixed values.
            Map fileLastModifiedTimes = new HashMap();
            List filesList = new ArrayList(Arrays.asList(files));
            long totalSizeBytes = 0;
            for (File file : (List<File>) filesList) {
                totalSizeBytes += file.length();
                fileLastModifiedTimes.put(file, Long.valueOf(file.lastModified()));
            }
            int numFiles = filesList.size();
            Collections.sort(filesList, new LastModifiedComparator(cache, fileLastModifiedTimes));
            int i = 0;
            // Example: maxFiles 50 and 45 files within maxBytes deletes the five oldest, leaving
            // 40; maxFiles 0 disables the count limit.
            while (i < numFiles && (totalSizeBytes > cache.maxBytes || (cache.maxFiles > 0 && numFiles - i > cache.maxFiles - 10))) {
                totalSizeBytes -= ((File) filesList.get(i)).length();
                ((File) filesList.get(i)).delete();
                i++;
            }
        }
    }

    public final String fileFor(Object key) {
        // Keys with equal hash codes share a file; ReadTask tells them apart by the stored key.
        return new File(this.dir, "" + key.hashCode()).getAbsolutePath();
    }
}
