package events;

/**
 * Posted on the event bus when the detail page's book was added to the shelf, so that views
 * showing the book's shelf state refresh it.
 */
public class NovelEvent {
}
