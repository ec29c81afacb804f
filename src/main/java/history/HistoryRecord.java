package history;

/**
 * One entry of the reading history.
 */
public class HistoryRecord {
}
