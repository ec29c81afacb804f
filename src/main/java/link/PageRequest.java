package link;

/**
 * A link in the book's text: its kind (1 a link inside the book, whose visited state the reader
 * keeps; 2 a link out of it; anything else plain text) and the id it points to.
 */
public class PageRequest {
    public final byte type;
    public final String id;

    /**
     * Stored as given; nothing here checks the kind or a null id.
     */
    public PageRequest(byte type, String id) {
        this.type = type;
        this.id = id;
    }
}
