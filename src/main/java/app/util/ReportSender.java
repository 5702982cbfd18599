/*
 * Posts one crash report to CrashReporter.traceFile, each character XORed with 255 into a byte as
 * in trace files; failures are only printed.
 */
package app.util;

final class ReportSender implements Runnable {
    final String report;

    ReportSender(String report) {
        this.report = report;
    }

    @Override
    public final void run() {
        try {
            byte[] bytes = new byte[this.report.length()];
            for (int i = 0; i < this.report.length(); i++) {
                bytes[i] = (byte) (this.report.charAt(i) ^ 255);
            }
            HttpClient.getInstance().post(CrashReporter.traceFile.toString(), bytes, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
