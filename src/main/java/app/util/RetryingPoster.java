/*
 * POSTs a body to a path on one of several hosts. It makes up to three attempts and moves to the
 * next host after an IOException or a 5xx reply. Each instance shuffles its own host copy once,
 * and rotateHost and buildUrl share hostIndex under the instance lock. encode is a separate static
 * helper that URL-encodes values through a 100-entry cache.
 */
package app.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import lombok.SneakyThrows;

public final class RetryingPoster {
  private final HostList hosts;
  private int hostIndex;

  public RetryingPoster(HostList hostList) {
    // Copy the list in case the caller shares it.
    HostList copy = new HostList(hostList.hosts);

    // Randomize the host order.
    Collections.shuffle(copy.hosts);
    hosts = copy;

    hostIndex = 0;
  }

  private static final Map encodeCache = new LruMap2();

  public static synchronized String encode(String value) {
    // A null value becomes the literal string "null" rather than an exception.
    if (value == null)
      return "null";
    String encoded = (String) encodeCache.get(value);
    if (encoded == null) {
      try {
        encoded = URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException(e);
      }
      encodeCache.put(new String(value), new String(encoded));
    }
    return encoded;
  }

  private synchronized void rotateHost() {
    // Wraps back to the first host: with 3 hosts, index 2 goes to 0.
    hostIndex = (hostIndex + 1) % hosts.hosts.size();
  }

  private synchronized String buildUrl(String pathAndQuery) {
    return (String) hosts.hosts.get(hostIndex) + pathAndQuery;
  }

  /**
   * Lets the checked IOException thrown at the end escape without a throws clause.
   */
  @SneakyThrows
  public final byte[] post(String pathAndQuery, byte[] postData) {
    IOException failure = null;

    // Try up to 3 times.
    for (int i = 0; i < 3; i++) {
      try {
        HttpClient client = HttpClient.getInstance();
        // Example: 503, then a timeout, then 503 throws the last failure, "bad response 503". A
        // 404 throws after the first attempt.
        if (postData == null) throw new IOException("Body can't be null for POST request.");
        HttpResponse response = client.post(buildUrl(pathAndQuery), postData, true);
        if (response.statusCode == 200) {
          return response.body;
        } else if (response.statusCode == 204) {
          return null;
        } else {
          failure = new IOException("bad response " + response.statusCode);

          // Retry on any 5xx response code.
          if (response.statusCode >= 500) {
            rotateHost();
            continue;
          }

          // Don't retry otherwise.
          break;
        }
      } catch (IOException e) {
        failure = e;
        rotateHost();
      }
    }

    throw failure;
  }
}
