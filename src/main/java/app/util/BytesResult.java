/*
 * Pairs a byte array result with the error, if any, that came with it.
 */
package app.util;

public final class BytesResult {
    public final byte[] data;
    private final Throwable error;

    public BytesResult(byte[] data, Throwable error) {
        this.data = data;
        this.error = error;
    }
}
