/*
 * Retry click listener that resets the screen's state flags and reloads the chapter data for the
 * current book.
 */
package app.novel.download;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadRetryClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadRetryClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reload is skipped when there is no adapter or the activity is finishing.
        if (NovelDownloadListActivity.getDownloadAdapter(activity) != null && !activity.isFinishing()) {
            activity.postDownloadState(false);
            activity.postLoginState(true);
            // Both state updates are posted before loadData starts.
            NovelDownloadListActivity.getDownloadAdapter(activity).loadData(NovelDownloadListActivity.bookIdOf(activity));
        }
    }
}
