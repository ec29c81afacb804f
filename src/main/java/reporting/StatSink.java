package reporting;

/**
 * Where the reader's statistics go.
 */
public interface StatSink {
    void setKey(String key);

    /**
     * Each send names its own key, category and value.
     */
    void send(String key, String category, String value);
}
