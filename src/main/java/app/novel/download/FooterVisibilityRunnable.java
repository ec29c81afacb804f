/*
 * Shows or hides the VIP banner layout depending on whether the text is present.
 */
package app.novel.download;

import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class FooterVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public FooterVisibilityRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for both null and "", so either hides the layout with GONE
        // (8); any other text shows it with VISIBLE (0).
        NovelDownloadListActivity.getVipBannerLayout(activity).setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
    }
}
