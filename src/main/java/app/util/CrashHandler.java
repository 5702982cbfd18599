/*
 * Records uncaught exceptions. Each one is written as a report to a ".trace" file under the app's
 * files directory, with every character XORed with 255. Control then passes to the previous
 * handler, except for an out-of-memory error off the main thread: there a toast is posted and the
 * process exits 2.5 seconds later.
 */
package app.util;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    final Context context;
    private final String filePrefix;
    private final Handler handler;

    private CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;
        // The application context is kept for OomToast.
        this.context = context.getApplicationContext();
        // The Handler binds to the looper of the thread that builds this handler.
        this.handler = new Handler();
        String name = AppInfo.get().name;
        String prefix;
        try {
            prefix = context.getFilesDir().getAbsolutePath() + "/" + name + "-";
        } catch (Exception e) {
            // If the files directory cannot be read, the name alone is used as a relative prefix.
            prefix = name + "-";
        }
        this.filePrefix = prefix;
    }

    CrashHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context, byte unused) {
        this(defaultHandler, context);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Counts as out-of-memory when the error or its direct cause is one.
        boolean willDie = (ex instanceof OutOfMemoryError) || (ex.getCause() != null && (ex.getCause() instanceof OutOfMemoryError));
        String report = CrashReporter.buildReport(ex, willDie ? "oom" : null);
        try {
            String filename = this.filePrefix + System.currentTimeMillis() + ".trace";
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filename), 1024);
            try {
                for (int i = 0; i < report.length(); i++) {
                    // OutputStream.write stores the low eight bits of each XORed char.
                    bos.write(report.charAt(i) ^ 255);
                }
                DebugFlags.isDebug();
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An out-of-memory error on the main thread also goes to the previous handler.
        if (!willDie || UiThread.isMainThread()) {
            this.defaultHandler.uncaughtException(thread, ex);
            return;
        }
        System.err.println("OOM, shutting down.");
        this.handler.post(new OomToast(this));
        this.handler.postDelayed(new ExitTask(this), 2500);
    }
}
