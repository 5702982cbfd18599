/*
 * Checks that RetryingPoster moves on to another host after a server error. server() starts a
 * local server on a free port that answers every path with the given status and the body "ok". Six
 * posts through fresh posters must all reach the good host; since a poster may start on either
 * host, the bad one gets at most one hit per post.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class RetryingPosterTest {
  private static HttpServer server(int status, AtomicInteger hits) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      hits.incrementAndGet();
      // The body is read in full before the reply, so the client's upload completes.
      exchange.getRequestBody().readAllBytes();
      exchange.sendResponseHeaders(status, 2);
      exchange.getResponseBody().write("ok".getBytes("UTF-8"));
      exchange.close();
    });
    server.start();
    return server;
  }

  @Test
  public void serverErrorRetriesOnTheNextHost() throws Exception {
    AtomicInteger badHits = new AtomicInteger(), goodHits = new AtomicInteger();
    HttpServer bad = server(503, badHits), good = server(200, goodHits);
    try {
      HostList hosts = new HostList(Arrays.asList(
          "http://127.0.0.1:" + bad.getAddress().getPort(),
          "http://127.0.0.1:" + good.getAddress().getPort()));
      // Each poster shuffles the hosts, so some start on the failing one.
      for (int i = 0; i < 6; i++) {
        assertEquals("ok", new String(new RetryingPoster(hosts).post("/api?x=1", new byte[] {1}), "UTF-8"));
      }
      assertEquals(6, goodHits.get());
      // At most one failing try per post; how many depends on the shuffles.
      assertEquals(true, badHits.get() <= 6);
    } finally {
      bad.stop(0);
      good.stop(0);
    }
  }
}
