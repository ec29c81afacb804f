/*
 * Plain click handler that finishes the float guide activity, with no logging or state change.
 */
package app.novel.floatguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class FinishClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public FinishClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
