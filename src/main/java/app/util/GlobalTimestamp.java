/*
 * Holds one process-wide timestamp; volatile makes each write visible to other threads.
 */
package app.util;

public final class GlobalTimestamp {
    public static volatile long timestamp;
}
