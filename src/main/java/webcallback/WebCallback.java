package webcallback;

/** Told when a tab's web page has finished loading. */
public interface WebCallback {
    /**
     * url is the page that finished, as the tab reports it.
     */
    void onPageFinished(String url);
}
