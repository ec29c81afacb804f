package com.baidu.searchbox.story;

/**
 * The reader's ad check: the last result the reader reported, and whether the book's last page
 * is showing.
 */
public final class AdCheckState {
    public static String adResult;
    public static boolean showLastPage;

    private AdCheckState() {
    }

    /** Keeps the value the reader reported as the current check result. */
    public static void check(String value) {
        adResult = value;
    }
}
