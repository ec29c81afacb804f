package readerhelper;

/**
 * The book of the reader session: its progress and its stored record.
 */
public class BookSessionHolder {
    /**
     * volatile, so the double-checked getInstance never hands out a half-built holder.
     */
    private static volatile BookSessionHolder instance;

    /**
     * Both stay null until set from outside.
     */
    public app.reader.ReadProgress currentProgress;
    public bookbase.BookBase currentBook;

    public static BookSessionHolder getInstance() {
        if (instance == null) {
            synchronized (BookSessionHolder.class) {
                if (instance == null) {
                    instance = new BookSessionHolder();
                }
            }
        }
        return instance;
    }
}
