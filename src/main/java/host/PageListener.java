package host;

/**
 * Told by a light browser page when its page has finished loading.
 */
public interface PageListener {
    void onPageFinished(String url);
}
