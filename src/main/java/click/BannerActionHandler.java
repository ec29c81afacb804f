package click;

/**
 * Handles the two actions of a reader banner: confirm (its close button) and cancel (a tap on the
 * banner itself).
 */
public interface BannerActionHandler {
    /**
     * Runs for the banner's close button.
     */
    void confirm();

    /**
     * Runs for a tap on the banner itself.
     */
    void cancel();
}
