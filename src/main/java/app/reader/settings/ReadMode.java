package app.reader.settings;

/**
 * How pages turn: page curl, or continuous scrolling.
 */
public enum ReadMode {
    /**
     * valueOf() matches only these two lower-case names, curl and scroll.
     */
    curl,
    scroll
}
