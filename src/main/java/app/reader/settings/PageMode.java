package app.reader.settings;

/**
 * The page turning animation: none, shift, curl or scroll.
 */
public enum PageMode {
    /**
     * Constant names are lower case, so valueOf() needs the exact lower-case text.
     */
    none,
    shift,
    curl,
    scroll
}
