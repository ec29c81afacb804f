package reader.text.animation;

/**
 * How the wallpaper is laid under a page while it is drawn and turned (the text view's
 * getScrollType); EXTRUDE stretches it over the whole page.
 */
public enum ScrollType {
    /**
     * The only value, so a ScrollType that is not null is always EXTRUDE.
     */
    EXTRUDE
}
