package app.reader.controller;

/**
 * The kind of tap that a tap zone's action is looked up for.
 */
public enum TapType {
    singleTap,
    /**
     * A single tap confirmed as not part of a double tap.
     */
    singleNotDoubleTap,
    doubleTap
}
