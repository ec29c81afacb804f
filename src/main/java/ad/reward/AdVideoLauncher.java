/*
 * Turns the outcome of a reward video ad load into a retry, an error toast or the opening of the
 * video page. On failure it spends one attempt from the shared AdSettings counter and reloads
 * through the loader the click handler chose. The new load's listeners report back through the
 * handler's callback, so each further failure lands here again. A successful load opens the video
 * activity with the loaded parameters.
 */
package ad.reward;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.example.novelaarmerge.R;

import app.novel.ads.NovelAdRepository;
import app.novel.browser2.NovelAppHelper;
import app.activity2.ActivityUtils;
import request.TaskCallback;
import app.novel.ui.toast.ToastBuilder;
import vendor.vendor.sdk.purchase.model.AdSettings;
import ad.model.AdVideoParams;
import novel.stats.NovelUtils;
public class AdVideoLauncher implements TaskCallback<AdVideoParams> {

    public final EncourageVideoClickHandler clickHandler;

    public AdVideoLauncher(EncourageVideoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onFailure() {
        AdSettings rewardPage = this.clickHandler.rewardPage;
        // Retry while attempts remain, otherwise reset the counter and tell the user
        if (rewardPage != null && rewardPage.remainingCount > 0) {
            rewardPage.remainingCount--;
            if (this.clickHandler.useAltCode) {
                NovelAdRepository.INSTANCE.loadChapterEndRewardAd(new AdVideoSuccessListener(this), new AdVideoFailListener(this));
            } else {
                NovelAdRepository.INSTANCE.loadCommonAd(new RewardVideoSuccessListener(this), new RewardVideoFailListener(this));
            }
        } else {
            if (rewardPage != null) {
                rewardPage.remainingCount = rewardPage.totalCount;
            }
            ToastBuilder.makeText(NovelAppHelper.getContext(), R.string.novel_ad_video_parse_fail).show(false);
        }
    }

    @Override
    public void onResult(AdVideoParams result) {
        Activity activity = NovelUtils.getCurrentActivityObject();
        // The video page is already in front
        if (activity != null && TextUtils.equals(activity.getClass().getName(), NovelAdJiliVideoActivity.class.getName())) {
            return;
        }
        // A null result means nothing could be parsed, so the user gets the same toast as after
        // the last failed retry.
        if (result != null) {
            Intent intent = new Intent(NovelAppHelper.getContext(), NovelAdJiliVideoActivity.class);
            // The page is started from NovelAppHelper's context, not from the current activity.
            // Android requires FLAG_ACTIVITY_NEW_TASK when that context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", result);
            intent.putExtra("source_invoke_encourage_video", 2000);
            ActivityUtils.startActivitySafely(NovelAppHelper.getContext(), intent, true);
        } else {
            ToastBuilder.makeText(NovelAppHelper.getContext(), R.string.novel_ad_video_parse_fail).show(false);
        }

    }
}
