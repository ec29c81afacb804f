package app.reader.menu;

/**
 * Marker interface that declares no methods.
 */
public interface ReaderCallback {
}
