package com.baidu.searchbox.story;

/**
 * The reader's ad check: the last result the reader reported, the detail page it goes with, and
 * whether the book's last page is showing.
 */
public final class AdCheckState {
    public static String adResult;
    public static String detailUrl = NovelCoreReaderManagerCallbackImpl.detailUrl;
    public static boolean showLastPage;

    private AdCheckState() {
    }

    /** Keeps the value the reader reported as the current check result. */
    public static void check(String value) {
        adResult = value;
    }
}
