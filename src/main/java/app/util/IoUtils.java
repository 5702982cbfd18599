/*
 * Reads an input stream fully into a byte array through an 8192-byte buffer, and closes streams
 * while swallowing any IOException from close. readBytes copies until end of stream and leaves the
 * input stream open for the caller.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
  private static final String TAG = IoUtils.class.getSimpleName();
  private IoUtils() { }

  private static final int BUFFER_SIZE = 8192;

  public static void close(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      new StringBuilder().append("Exception while closing stream: ").append(e);
    }
  }

  private static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];

    int numRead;
    // read returns -1 only at end of stream. Every other count, including 0, is written out as
    // read.
    while ((numRead = inputStream.read(buffer)) != -1) {
      outputStream.write(buffer, 0, numRead);
    }
  }

  public static byte[] readBytes(InputStream is) throws IOException {
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      copy(is, out);
      return out.toByteArray();
    } finally {
      close(out);
    }
  }
}
