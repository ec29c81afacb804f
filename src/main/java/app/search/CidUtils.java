package app.search;

import app.pattern.SearchPattern;

/**
 * Text search over a model's character chunks.
 */
public final class CidUtils {
    private CidUtils() {
    }

    /**
     * The first index at or after from (counted from offset) where the pattern stands in
     * data[offset .. offset + length), or -1.
     */
    public static int indexOf(char[] data, int offset, int length, SearchPattern pattern, int from) {
        char[] chars = pattern.chars;
        // This is the last start at which the whole pattern still fits. A pattern longer than the
        // range makes last negative, and the result is -1.
        int last = length - chars.length;
        // from counts from offset, and so does the returned index.
        for (int start = from; start <= last; ++start) {
            int i = 0;
            while (i < chars.length) {
                char c = data[offset + start + i];
                if (pattern.ignoreCase) {
                    // Only the text side is lowered, so with ignoreCase the pattern's chars must
                    // already be lower case.
                    c = Character.toLowerCase(c);
                }
                if (c != chars[i]) {
                    break;
                }
                ++i;
            }
            if (i == chars.length) {
                return start;
            }
        }
        return -1;
    }
}
