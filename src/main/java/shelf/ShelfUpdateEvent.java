package shelf;

/**
 * Posted on the event bus when books were added to or removed from the shelf, so that the shelf
 * screens load it again.
 */
public class ShelfUpdateEvent {
}
