/*
 * Finishes the float guide activity whenever the attached dialog is dismissed, by any means.
 */
package app.novel.floatguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final NovelFloatGuideActivity activity;

    public DismissFinishListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
