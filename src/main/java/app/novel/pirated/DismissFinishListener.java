/*
 * Finishes the host dialog activity with finish() each time its attached dialog is dismissed, so
 * closing the dialog in any way also closes the activity.
 */
package app.novel.pirated;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

public class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final NovelPiratedDialogActivity activity;

    public DismissFinishListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface anInterface) {
        this.activity.finish();
    }
}
