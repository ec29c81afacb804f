package bookshelf;

/**
 * Posted when the books of the shelf have changed; the reader's float screen listens for it.
 */
public class ShelfData {
}
