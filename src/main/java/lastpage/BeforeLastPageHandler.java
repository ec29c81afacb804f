package lastpage;

/**
 * Notes that the reader came to the page before a book's last page.
 */
public final class BeforeLastPageHandler {
    public static String lastValue;

    private BeforeLastPageHandler() {
    }

    public static void handle(String value) {
        lastValue = value;
    }
}
