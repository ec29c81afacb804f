package novel.toast;

/**
 * Called when the clickable right area of a template toast is tapped.
 */
public interface ToastClickCallback {
    /**
     * Called once per tap by ToastClickHandler, which skips a null callback.
     */
    void onClick();
}
