/*
 * Ends the process with System.exit(0); CrashHandler posts it 2.5 seconds after an out-of-memory
 * crash.
 */
package app.util;

final class ExitTask implements Runnable {
    final CrashHandler crashHandler;

    ExitTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        System.exit(0);
    }
}
