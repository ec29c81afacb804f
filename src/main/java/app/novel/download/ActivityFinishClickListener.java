/*
 * Click listener that closes the download list screen by calling finish() on the activity it was
 * built with, whatever view was clicked.
 */
package app.novel.download;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ActivityFinishClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ActivityFinishClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
