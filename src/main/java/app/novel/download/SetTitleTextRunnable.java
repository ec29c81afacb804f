/*
 * Sets the VIP banner text view to the text captured at construction. Null is passed through to
 * setText unchanged.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class SetTitleTextRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public SetTitleTextRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.getVipBannerText(activity).setText(text);
    }
}
