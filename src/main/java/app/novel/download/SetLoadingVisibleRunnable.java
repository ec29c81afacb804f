/*
 * Sets the visibility of the VIP banner button. When hidden is true the button becomes GONE, and
 * when hidden is false it becomes VISIBLE.
 */
package app.novel.download;

import android.view.View;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class SetLoadingVisibleRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean hidden;

    public SetLoadingVisibleRunnable(NovelDownloadListActivity activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.getVipBannerButton(activity).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
