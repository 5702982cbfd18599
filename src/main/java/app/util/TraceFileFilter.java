/*
 * Accepts file names ending in ".trace", the suffix CrashHandler gives its crash reports.
 */
package app.util;

import java.io.File;
import java.io.FilenameFilter;

final class TraceFileFilter implements FilenameFilter {
    TraceFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".trace");
    }
}
