/*
 * Sends binary POST requests through one shared instance, created on first use. post writes the
 * whole body with a fixed length, reads the status, then reads the full reply or error body, and
 * always disconnects at the end.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
    private static HttpClient instance;

    private HttpClient() {
    }

    /**
     * Synchronized, so two concurrent first calls still create only one instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * POSTs the body and reads the whole reply. With keepErrors false a 4xx or 5xx reply throws an
     * IOException; with it true the reply comes back with its status code and error body.
     */
    public final HttpResponse post(String url, byte[] body, boolean keepErrors) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it. The body must be non-null, since its length is read here.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                IoUtils.close(out);
            }
            int code = connection.getResponseCode();
            // With keepErrors false, a 404 throws before any reply body is read. With true, it
            // falls through to reading the error body.
            if (code >= 400 && !keepErrors) {
                throw new IOException("bad response " + code);
            }
            // getErrorStream can return null when the server sent no error body, and that case
            // gives an empty array.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            try {
                return new HttpResponse(code, in == null ? new byte[0] : IoUtils.readBytes(in));
            } finally {
                IoUtils.close(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
