package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

/**
 * States of a pull-to-refresh header or footer.
 */
public enum RefreshState {
    /**
     * NONE is the starting state, so the first setState to any other state runs onStateChanged.
     */
    NONE,
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING,
    NO_MORE_DATA
}
