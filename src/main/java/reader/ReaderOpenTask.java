/*
 * Refreshes a download list adapter and, if an activity is attached, updates that activity's
 * selection state, tips and VIP banner from a BookChapters record. It then chooses which chapters
 * to select. That choice depends on whether the chapters are downloaded, whether a cached
 * selection exists, and the page source the activity reports.
 */
package reader;

import android.text.TextUtils;

import app.novel.download.adapter.NovelDownloadListAdapter;

import app.novel.status.BookChapters;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.tree.Chapter;
import app.tree.ChapterGroup;

import app.novel.download.state.ChapterStatus;

public class ReaderOpenTask implements Runnable {

    public final NovelDownloadListAdapter downloadList;

    public final boolean downloaded;

    public final BookChapters taskInfo;

    public final ChapterGroup settings;

    public final Chapter callback;

    @Override
    public void run() {
        // The refresh runs before the activity check, so the list is refreshed even when no
        // activity is attached.
        downloadList.notifyAndRefresh();
        NovelDownloadListActivity activity = downloadList.activity;
        if (activity != null) {
            if (downloaded) {
                activity.setSelectStatus(ChapterStatus.STATUS_DOWNLOADED);
            } else {
                activity.updateSelectAllIcon();
            }
            downloadList.activity.setMultiDownload(downloaded);
            downloadList.activity.updateTopTip(taskInfo.topTip);
            // vipState and purchased count as true only when they equal 1; any other value is
            // treated as false.
            downloadList.activity.updateBannerText(taskInfo.bannerText,
                    taskInfo.vipState == 1);
            downloadList.activity.setVipBannerVisible(!downloaded, taskInfo.vipState == 1);
            // A cached selection takes priority, and the source-based choice below runs only when
            // there is none.
            if (downloadList.hasCachedSelection()) {
                downloadList.selectCachedChapters();
            } else {
                String source = downloadList.activity.getUbcPage();
                if (!TextUtils.isEmpty(source) && !downloaded) {
                    boolean vipState = taskInfo.vipState == 1;
                    boolean purchased = taskInfo.purchased == 1;
                    // Source matching ignores case. For example, source "Detail" with nothing
                    // downloaded selects chapters by type, while an unknown source selects
                    // nothing.
                    if ("detail".equalsIgnoreCase(source)) {
                        downloadList.selectChaptersByType(vipState, purchased);
                    } else if ("reader_setting".equalsIgnoreCase(source)) {
                        if (purchased) {
                            downloadList.onChapterSelected(vipState, callback, settings);
                        } else {
                            downloadList.selectChapter(vipState, callback, settings);
                        }
                    }
                } else if (downloaded && !TextUtils.isEmpty(source) && "reader_setting".equalsIgnoreCase(source)) {
                    downloadList.scrollToChapter(callback);
                }
            }
        }
    }

    public ReaderOpenTask(NovelDownloadListAdapter downloadList,
                          boolean downloaded, BookChapters taskInfo, Chapter callback, ChapterGroup settings) {
        this.downloadList = downloadList;
        this.downloaded = downloaded;
        this.taskInfo = taskInfo;
        this.callback = callback;
        this.settings = settings;
    }

}
