/*
 * Receives the parsed reply to ReadFlowManager.requestFlow. When the status is "1" it stores the
 * reply in the manager, zeroes the flow total, updates the database and may open the coupon
 * reminder guide. Any other outcome only clears the static requesting flag.
 */
package app.novel.readflow;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.util.ResultCallback;

public class ReadFlowGuideCallback implements ResultCallback {
    public final ReadFlowManager manager;

    public ReadFlowGuideCallback(ReadFlowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        ReadTimeSyncData data = (ReadTimeSyncData) result;

        // A null result, or any status other than "1" (including null after a decode failure),
        // only clears requesting so that a later requestFlow can send again.
        if (data != null && TextUtils.equals(data.status, "1")) {
            ReadFlowManager.setPendingTimeSync(this.manager, data);
            ReadFlowManager.setLastUpdateTime(this.manager, data.lastUpdateTime);
            this.manager.resetFlowTotal();
            ReadFlowDbHelper.getInstance().updateAfterUpload();
            ReadFlowManager.initTaskCallback();
            this.manager.resetRequestState();

            if (ReadFlowManager.guideShowing) {
                ReadFlowManager.guideShowing = false;
                Intent guideIntent = new Intent(ReadFlowManager.getContext(this.manager), NovelFloatGuideActivity.class);
                guideIntent.putExtra("guide_type", "coupon_reminder");
                ReadFlowManager.getFlowResult(this.manager);
                // The new-task flag lets startActivity work from a context that is not an
                // Activity.
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReadFlowManager.getContext(this.manager).startActivity(guideIntent);
            }
        } else {
            ReadFlowManager.requesting = false;
        }
    }

    @Override
    public void onFailure() {
        ReadFlowManager.requesting = false;
    }
}
