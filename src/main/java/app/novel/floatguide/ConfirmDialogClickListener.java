/*
 * Confirm button handler for a dialog shown by the float guide activity: it hands an optional JSON
 * action to the novel bridge, logs the click, then dismisses the dialog and closes the activity.
 */
package app.novel.floatguide;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.NovelEventLogger;

import org.json.JSONObject;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final String jsonParams;

    public ConfirmDialogClickListener(NovelFloatGuideActivity activity, String jsonParams) {
        this.activity = activity;
        this.jsonParams = jsonParams;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty or null string skips the bridge call, so the click still logs and closes.
        if (!TextUtils.isEmpty(jsonParams)) {
            // Malformed JSON or a failing action is only logged, so the dialog still closes.
            try {
                // The application context is passed so the action does not hold the activity that
                // is about to finish.
                NovelAppHelper.createBridge().invokeAction(activity.getApplicationContext(), new JSONObject(jsonParams));
            } catch (Exception e) {
                Log.e(NovelFloatGuideActivity.TAG, e.getMessage());
            }
        }
        NovelEventLogger.logEvent("click", "confirm_button");
        dialog.dismiss();
        activity.finish();
    }
}
