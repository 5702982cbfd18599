/*
 * Robolectric tests of RequestQueue against a local server that serves a fixed payload at
 * /icon.png and counts the requests. The first test enqueues the same URL twice and expects one
 * fetch shared by both listeners; a new queue on the same DiskCache must then answer from disk
 * with no further request. The second test asks for a path with no handler, which the server
 * answers with 404, and expects a BytesResult with null data.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
  private static final byte[] ICON = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
  private final AtomicInteger hits = new AtomicInteger();
  private HttpServer server;
  private String base;
  /**
   * A single thread for the DiskCache's background work, shut down after each test.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/icon.png", exchange -> {
      hits.incrementAndGet();
      exchange.sendResponseHeaders(200, ICON.length);
      exchange.getResponseBody().write(ICON);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void tearDown() {
    server.stop(0);
    executor.shutdownNow();
  }

  private static void await(List<Object> results, int count) throws InterruptedException {
    // Idling the main looper lets results posted to it be delivered; 500 × 10 ms gives about five
    // seconds before the count is asserted.
    for (int i = 0; i < 500 && results.size() < count; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(count, results.size());
  }

  @Test
  public void fetchesOncePerUrlForAllListenersThenServesFromDiskCache() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    DiskCache cache = new DiskCache(new File(app.getCacheDir(), "icons"), 1 << 20, 100, 7, executor);
    List<Object> results = new ArrayList<>();
    RequestQueue queue = new RequestQueue();
    queue.diskCache = cache;
    queue.enqueue(base + "/icon.png", results::add);
    queue.enqueue(base + "/icon.png", results::add);
    await(results, 2);
    // Both enqueues shared one request.
    assertEquals(1, hits.get());
    for (Object r : results) assertArrayEquals(ICON, ((BytesResult) r).data);

    RequestQueue next = new RequestQueue();
    next.diskCache = cache;
    next.enqueue(base + "/icon.png", results::add);
    await(results, 3);
    // Still one hit, so the third result came from the disk cache and not from the network.
    assertEquals(1, hits.get());
    assertArrayEquals(ICON, ((BytesResult) results.get(2)).data);
  }

  @Test
  public void failedDownloadHandsEmptyResult() throws Exception {
    List<Object> results = new ArrayList<>();
    new RequestQueue().enqueue(base + "/missing.png", results::add);
    await(results, 1);
    assertNull(((BytesResult) results.get(0)).data);
  }
}
