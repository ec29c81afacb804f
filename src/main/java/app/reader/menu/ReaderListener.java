package app.reader.menu;

/**
 * Marker type with no methods.
 */
public interface ReaderListener {
}
