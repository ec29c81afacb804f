/*
 * Closes the given activity on any click of the view it is attached to; the clicked view itself is
 * not used.
 */
package app.novel.reader;

import android.view.View;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

public class FinishOnClickListener implements View.OnClickListener {

    public final PayDownloadCoreStoryActivity activity;

    public FinishOnClickListener(PayDownloadCoreStoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
