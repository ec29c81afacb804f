package reader.text.model;

/**
 * The load state of a run of chapters in the book model: nothing yet, being fetched, ready, or
 * why fetching it failed.
 */
public enum ReadSource {
    EMPTY,
    PREPARING,
    READY,
    /**
     * Every state from here down is a failure, named by its cause.
     */
    FAILED_NETWORK_DATA_ERROR,
    FAILED_NETWORK_SITE_ERROR,
    FAILED_PAY_ERROR,
    FAILED_LOGIN_ERROR,
    FAILED_INTRODUCE_ERROR
}
