/*
 * Holds one shared ReaderState, created eagerly with a null placeholder.
 */
package app.novel.reader;

public abstract class ReaderStateHolder {
    public static final ReaderState state = new ReaderState(null);
}
