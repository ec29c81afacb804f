package notify;

/**
 * The default text of the reader's bottom line, as the reader sets it.
 */
public class BottomTextHolder {
    private static volatile BottomTextHolder instance;

    /**
     * Plain field, null until the reader sets it.
     */
    public String bottomText;

    public static BottomTextHolder getInstance() {
        if (instance == null) {
            synchronized (BottomTextHolder.class) {
                if (instance == null) {
                    instance = new BottomTextHolder();
                }
            }
        }
        return instance;
    }
}
