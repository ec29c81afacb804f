package app.bookshelf;

/**
 * Posted when the shelf was synced with the cloud, so that the shelf tab shows the synced books.
 */
public class ShelfSyncEvent {
}
