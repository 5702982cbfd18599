/*
 * Robolectric tests of CrashReporter against a local HTTP server on a free port that takes trace
 * uploads. In the first test an uncaught exception must leave a "pipes-" trace file under the
 * files dir, with every byte XORed with 255; the next install posts those bytes and deletes the
 * file once the reply is Ok. In the second test a 500 reply must leave the file in place. tearDown
 * restores the default handler and the upload address, since both are static.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
  /**
   * Saved when the test is created, so tearDown can restore the process-wide handler that install
   * replaces.
   */
  private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
  private final String address = CrashReporter.traceFile.dir.path;
  private HttpServer server;

  @After
  public void tearDown() {
    Thread.setDefaultUncaughtExceptionHandler(before);
    CrashReporter.traceFile.dir.path = address;
    if (server != null) server.stop(0);
  }

  static byte[] decode(byte[] stored) {
    byte[] out = new byte[stored.length];
    // XOR with 255 flips every bit, so applying it twice gives the original back; 0x00 becomes
    // 0xFF.
    for (int i = 0; i < stored.length; i++) out[i] = (byte) (stored[i] ^ 255);
    return out;
  }

  @Test
  public void uncaughtExceptionIsStoredThenPostedAtNextStartAndDeletedOnOk() throws Exception {
    List<byte[]> posted = new ArrayList<>();
    // Port 0 lets the system pick a free port, read back through getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/trace.xml", exchange -> {
      synchronized (posted) { posted.add(exchange.getRequestBody().readAllBytes()); }
      byte[] ok = "Ok".getBytes("UTF-8");
      exchange.sendResponseHeaders(200, ok.length);
      exchange.getResponseBody().write(ok);
      exchange.close();
    });
    server.start();
    // The address setting was read when the class loaded; point it at this test's server.
    CrashReporter.traceFile.dir.path = "http://127.0.0.1:" + server.getAddress().getPort();

    Application app = RuntimeEnvironment.getApplication();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
    CrashReporter.install(app);
    Thread crashing = new Thread(() -> { throw new IllegalStateException("boom"); });
    crashing.start();
    // An uncaught-exception handler runs on the dying thread before it ends, so after join the
    // trace is already written.
    crashing.join();

    File[] traces = app.getFilesDir().listFiles((d, n) -> n.endsWith(".trace"));
    assertEquals(1, traces.length);
    assertTrue(traces[0].getName().startsWith("pipes-"));
    byte[] stored = Files.readAllBytes(traces[0].toPath());
    assertTrue(new String(decode(stored), "UTF-8").contains("java.lang.IllegalStateException: boom"));

    // Next start: a fresh process has no CrashHandler yet.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
    CrashReporter.install(app);
    // The upload runs in the background: poll up to 100 times 50 ms, five seconds, for the file to
    // go.
    for (int i = 0; i < 100 && traces[0].exists(); i++) Thread.sleep(50);
    assertTrue(!traces[0].exists());
    synchronized (posted) {
      assertEquals(1, posted.size());
      // The request body is the stored file as it is, still XORed.
      assertArrayEquals(stored, posted.get(0));
    }
  }

  @Test
  public void traceIsKeptWhenServerDoesNotAnswerOk() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    List<String> hits = new ArrayList<>();
    server.createContext("/trace.xml", exchange -> {
      synchronized (hits) { hits.add(exchange.getRequestURI().toString()); }
      exchange.sendResponseHeaders(500, -1);
      exchange.close();
    });
    server.start();
    CrashReporter.traceFile.dir.path = "http://127.0.0.1:" + server.getAddress().getPort();
    Application app = RuntimeEnvironment.getApplication();
    // The name follows the pipes-*.trace pattern the first test saw, so install takes it up.
    File trace = new File(app.getFilesDir(), "pipes-1.trace");
    Files.write(trace.toPath(), new byte[] {1, 2, 3});

    Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
    CrashReporter.install(app);
    for (int i = 0; i < 100; i++) {
      synchronized (hits) { if (!hits.isEmpty()) break; }
      Thread.sleep(50);
    }
    // The extra wait gives a delete, if there were one, time to happen before the file is checked.
    Thread.sleep(100);
    // Exactly one request, carrying app=pipes, so there is no retry within the wait.
    synchronized (hits) { assertEquals(List.of("/trace.xml?app=pipes"), hits); }
    assertTrue(trace.exists());
  }
}
