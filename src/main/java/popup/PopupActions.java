package popup;

/**
 * A pop-up that the pay flow shows, asks about and closes.
 */
public interface PopupActions {
    void show();

    boolean isShowing();

    void dismiss();

    /** Same as isShowing; the pay preview asks under this name. */
    default boolean isActive() {
        return isShowing();
    }
}
