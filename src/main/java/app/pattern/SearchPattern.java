package app.pattern;

/**
 * The text searched for in a model: its characters, lower-cased when case is ignored.
 */
public class SearchPattern {
    public final boolean ignoreCase;
    public final char[] chars;

    public SearchPattern(String text, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        // A null text throws here. With ignoreCase, chars holds only lower-cased characters.
        this.chars = (ignoreCase ? text.toLowerCase() : text).toCharArray();
    }
}
