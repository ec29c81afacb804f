package app.novel.readflow;

/**
 * The stored result of the read-time flow that ReadFlowManager hands out; it holds nothing yet.
 */
public class ShelfMenuHandler {
}
