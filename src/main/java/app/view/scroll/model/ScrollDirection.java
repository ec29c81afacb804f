package app.view.scroll.model;

/**
 * The way pages move when turned: sideways (left to right, right to left) or up and down.
 */
public enum ScrollDirection {
    leftToRight(true),
    rightToLeft(true),
    up(false),
    down(false);

    /**
     * True for the two sideways directions, false for up and down.
     */
    public final boolean horizontal;

    ScrollDirection(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
