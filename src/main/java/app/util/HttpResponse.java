/*
 * Pairs an HTTP status code with the raw response body bytes.
 */
package app.util;

public final class HttpResponse {
  public final byte[] body;
  final int statusCode;

  public HttpResponse(int code, byte[] body) {
    this.statusCode = code;
    this.body = body;
  }
}
