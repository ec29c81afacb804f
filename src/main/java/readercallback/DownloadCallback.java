package readercallback;

/**
 * Handed to the host with a book id (AdBridge.requestDownloadCallback); the host answers whether
 * the book can be downloaded for offline reading.
 */
public interface DownloadCallback {
    /**
     * true when the host allows the book to be downloaded for offline reading.
     */
    void onResult(boolean downloadable);
}
