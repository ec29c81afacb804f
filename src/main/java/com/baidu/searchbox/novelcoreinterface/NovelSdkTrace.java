/*
 * Reports read-history show and click events through NovelUtils.logDownloadEvent with fixed
 * arguments that differ only in the action string.
 */
package com.baidu.searchbox.novelcoreinterface;

import novel.stats.NovelUtils;

@Deprecated
public class NovelSdkTrace {
    @Deprecated
    public static void onReadHistoryShow() {
        NovelUtils.logDownloadEvent("novel", "show", "reading_record", "read_history", "");
    }

    @Deprecated
    public static void onReadHistoryClick() {
        NovelUtils.logDownloadEvent("novel", "click", "reading_record", "read_history", "");
    }
}
