package event;

/** The book shelf must refresh; type tells what changed. */
public class ShelfRefreshEvent {
    /**
     * A plain int; this class neither defines nor checks its values.
     */
    public final int type;

    public ShelfRefreshEvent(int type) {
        this.type = type;
    }
}
