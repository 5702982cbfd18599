package app.util;

/**
 * Carries fetched bytes together with the Throwable from the fetch, if any.
 */
public final class BytesResult {
    public final byte[] data;
    private final Throwable error;

    public BytesResult(byte[] paramArrayOfByte, Throwable paramThrowable) {
        this.data = paramArrayOfByte;
        this.error = paramThrowable;
    }
}
