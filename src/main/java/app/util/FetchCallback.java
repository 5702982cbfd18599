/*
 * Turns one fetch result into a bitmap and passes it to the downloader along with the URL. A
 * failed fetch and undecodable bytes both end as a null bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes fetched bytes and hands the bitmap, or null when there is none, to the downloader.
 */
final class FetchCallback implements Listener {
    final ImageDownloader downloader;
    final String url;

    FetchCallback(ImageDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public final void onResult(Object result) {
        // Data is null when the fetch failed, and decoding is then skipped.
        byte[] data = ((BytesResult) result).data;
        Bitmap bitmap = null;
        if (data != null) {
            try {
                // decodeByteArray returns null for bytes it cannot decode. Anything it throws is
                // printed and also leaves the bitmap null.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        ImageDownloader.deliverResult(this.downloader, bitmap, this.url, true);
    }
}
