package app.novel.ui.type;

/**
 * What became of a reader ad: shown, discarded (its content was unusable), failed, or cancelled.
 * The lower-case name is the "type" of the ad's statistics event.
 */
public enum AdShowType {
    /**
     * The lower-case constant name is sent as the event type, so renaming a constant changes the
     * reported statistics.
     */
    SHOW,
    DISCARD,
    FAIL,
    CANCEL
}
