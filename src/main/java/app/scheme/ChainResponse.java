package app.scheme;

/**
 * Response side of a scheme chain: hands a result to the page's callback, and tells the page URL.
 */
public interface ChainResponse {
    void dispatch(String callback, String result);

    String getCurrentPageUrl();
}
