package reader.core.bookmark.model;

/**
 * Whether a bookmark store is busy with a load or write (PROCESSING) or free (PROCESSED).
 */
public enum SyncState {
    /**
     * Free: a new load or write may start on the store.
     */
    PROCESSED,
    PROCESSING
}
