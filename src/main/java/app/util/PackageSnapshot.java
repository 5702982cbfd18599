/*
 * Package list plus the elapsedRealtime millisecond time it was loaded.
 */
package app.util;

import java.util.List;

final class PackageSnapshot {
    List packages;
    long timestamp;

    PackageSnapshot() {
    }
}
