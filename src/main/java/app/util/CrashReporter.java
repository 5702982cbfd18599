/*
 * Sets up crash reporting and builds reports. install records app info and deals with trace files
 * left by earlier crashes, deleting them in debug mode and otherwise uploading them on a new
 * thread. It then installs a CrashHandler chained to the previous default handler. report builds a
 * report on the calling thread and sends it from a background thread; both paths post to
 * traceFile.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

public final class CrashReporter {
    static final FileLocation traceFile;

    static {
        FileLocation fileLocation = Config.location;
        // Upload target built from Config.location's directory path plus "/trace.xml" and its
        // name.
        traceFile = new FileLocationBuilder(fileLocation.dir.path, "/trace.xml", (byte) 0).build(fileLocation.name);
    }

    /**
     * Synchronized, and the instanceof check makes later calls no-ops once a CrashHandler is the
     * default.
     */
    public static synchronized void install(Context ctx) {
        AppInfo.init(ctx);
        DebugFlags.isDebug();
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(defaultHandler instanceof CrashHandler)) {
            File[] prev = findTraceFiles(ctx);
            if (prev.length > 0) {
                if (DebugFlags.isDebug()) {
                    new StringBuilder("Would have sent ").append(prev.length).append(" exceptions if this weren't dev mode.");
                    for (File file : prev) {
                        file.delete();
                    }
                } else {
                    new Thread(new TraceUploader(prev)).start();
                }
            }
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler, ctx, (byte) 0));
        }
    }

    public static void report(Throwable ex, String info) {
        new Thread(new ReportSender(buildReport(ex, info))).start();
    }

    /**
     * Never returns null: a null listing or any exception gives an empty array.
     */
    private static File[] findTraceFiles(Context ctx) {
        File[] traceFiles;
        try {
            traceFiles = ctx.getFilesDir().listFiles(new TraceFileFilter());
            if (traceFiles == null) {
                traceFiles = new File[0];
            }
        } catch (Exception e) {
            traceFiles = new File[0];
        }
        return traceFiles;
    }

    /**
     * Report lines: timestamp in milliseconds, app name, one "key: value" line per extra, optional
     * info, then the stack trace.
     */
    static String buildReport(Throwable ex, String info) {
        AppInfo appInfo = AppInfo.get();
        long timestamp = System.currentTimeMillis();
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        pw.println(timestamp);
        pw.println("app: " + appInfo.name);
        for (Map.Entry entry : (Set<Map.Entry>) appInfo.extras().entrySet()) {
            pw.println(((String) entry.getKey()) + ": " + ((String) entry.getValue()));
        }
        if (info != null) {
            pw.println("info: " + info);
        }
        if (ex != null) {
            ex.printStackTrace(pw);
        }
        pw.flush();
        return writer.toString();
    }
}
