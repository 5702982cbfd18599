/*
 * Orders files oldest first by times recorded in a map beforehand, so DiskCache.trim deletes the
 * oldest files first; every compared file must have an entry.
 */
package app.util;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

final class LastModifiedComparator implements Comparator {
    final DiskCache cache;
    final Map modifiedTimes;

    LastModifiedComparator(DiskCache cache, Map modifiedTimes) {
        this.cache = cache;
        this.modifiedTimes = modifiedTimes;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ((Long) this.modifiedTimes.get((File) lhs)).compareTo((Long) this.modifiedTimes.get((File) rhs));
    }
}
