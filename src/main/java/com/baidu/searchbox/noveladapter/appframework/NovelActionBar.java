package com.baidu.searchbox.noveladapter.appframework;

/**
 * The SDK's names for the host action bar's title templates: white bar with dark text, or black
 * bar with light text.
 */
public class NovelActionBar {
    /**
     * Two templates only: callers choose the bar's colours by these names.
     */
    public enum TitleTemplate {
        WHITE_TITLE_TEMPLATE,
        BALCK_TITLE_TEMPLATE
    }
}
