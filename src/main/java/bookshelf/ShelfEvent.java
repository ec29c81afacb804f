package bookshelf;

/** Event on the book shelf, of the given type; handlers register for the class. */
public class ShelfEvent {
    /**
     * Final, so a handler cannot change the type that later handlers see.
     */
    public final int type;

    public ShelfEvent(int type) {
        this.type = type;
    }
}
