/*
 * Shows or hides the activity's network error view according to the visible flag: VISIBLE when
 * true, GONE when false.
 */
package app.novel.download;

import android.view.View;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class SetEmptyVisibleRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean visible;

    public SetEmptyVisibleRunnable(NovelDownloadListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // When the view does not exist, the runnable does nothing.
        if (NovelDownloadListActivity.getNetworkErrorView(activity) != null) {
            NovelDownloadListActivity.getNetworkErrorView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
