/*
 * Uploads leftover crash files one by one on a background thread. Each file is read whole, posted
 * to CrashReporter.traceFile, and deleted only when the response body is "Ok". Any exception stops
 * the loop, leaving that file and the rest on disk.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;

final class TraceUploader implements Runnable {
    final File[] files;

    TraceUploader(File[] files) {
        this.files = files;
    }

    @Override
    public final void run() {
        try {
            for (File file : this.files) {
                int fileLength = (int) file.length();
                byte[] bytes = new byte[fileLength];
                FileInputStream fis = new FileInputStream(file);
                int read;
                // read may return fewer bytes than asked, so it loops until the array is full or
                // the stream ends.
                for (int offset = 0; offset < fileLength; offset += read) {
                    read = fis.read(bytes, offset, fileLength - offset);
                    if (read == -1) {
                        break;
                    }
                }
                fis.close();
                if (new String(HttpClient.getInstance().post(CrashReporter.traceFile.toString(), bytes, false).body, "UTF-8").equals("Ok")) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
