package app.scheme;

/**
 * Response side of a scheme chain: event logging and current page URL.
 */
public interface ChainResponse {
    void logEvent(String name, String value);

    String getCurrentPageUrl();
}
