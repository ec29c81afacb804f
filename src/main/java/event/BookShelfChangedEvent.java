package event;

/** The book shelf's content changed (a book was added). */
public class BookShelfChangedEvent {
}
