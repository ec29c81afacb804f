/*
 * Shows or hides the download-list activity's loading view, starting or stopping its animation to
 * match.
 */
package app.novel.download;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class LoadingViewUpdater implements Runnable {

    public final boolean visible;
    public final NovelDownloadListActivity activity;

    public LoadingViewUpdater(NovelDownloadListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Nothing happens if the activity has no loading view yet.
        if (NovelDownloadListActivity.getLoadingView(activity) != null) {
            if (visible) {
                NovelDownloadListActivity.getLoadingView(activity).startLoading();
            } else {
                NovelDownloadListActivity.getLoadingView(activity).stopLoading();
            }

            // Visibility is set after start or stop; a hidden view uses GONE, so it takes up no
            // space.
            NovelDownloadListActivity.getLoadingView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
