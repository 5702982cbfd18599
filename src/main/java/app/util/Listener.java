/*
 * Single-method callback that receives the outcome of an asynchronous lookup, such as a DiskCache
 * read.
 */
package app.util;

public interface Listener {
    void onResult(Object result);
}
