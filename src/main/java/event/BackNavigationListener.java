package event;

/** The back key of the page that holds a web container, and going back in its web history. */
public interface BackNavigationListener {
    void onBackKey();

    /**
     * Steps back in the web history; onBackKey is the hardware back key.
     */
    void goBack();
}
