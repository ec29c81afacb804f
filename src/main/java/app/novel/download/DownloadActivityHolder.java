/*
 * Holds a reference to a download list activity, set once in the constructor.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadActivityHolder {
    public final NovelDownloadListActivity activity;

    public DownloadActivityHolder(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
