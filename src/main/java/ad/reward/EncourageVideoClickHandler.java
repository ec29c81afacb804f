/*
 * Starts a reward video ad load when the inner ad text is clicked, and holds the state that the
 * load's listeners and the launcher share. Every constructor installs an AdVideoLauncher as
 * callback, so results and failures from either loader end there. useAltCode picks
 * loadChapterEndRewardAd over loadCommonAd, and rewardPage carries the retry counters that the
 * launcher spends.
 */
package ad.reward;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

import app.novel.ads.NovelAdRepository;
import request.TaskCallback;
import app.novel.act.BroadcastSender;
import novel.ui.NovelUtils;
import vendor.vendor.sdk.purchase.model.AdSettings;
import ad.model.AdVideoParams;
public class EncourageVideoClickHandler implements NovelAdInnerJiliTextView.OnAdClickListener {

    public String encourageSource;

    public boolean useAltCode;

    public AdSettings rewardPage;

    public boolean encourageFlag;

    /**
     * Reassigning this redirects every listener's result and failure, since all of them call
     * through it.
     */
    public TaskCallback<AdVideoParams> callback;

    public EncourageVideoClickHandler() {
        this.callback = new AdVideoLauncher(this);
    }

    public EncourageVideoClickHandler(boolean useAltCode, AdSettings rewardPage, String encourageSource) {
        this();
        this.useAltCode = useAltCode;
        this.rewardPage = rewardPage;
        this.encourageSource = encourageSource;
    }

    /**
     * Leaves useAltCode false, so clicks use loadCommonAd.
     */
    public EncourageVideoClickHandler(AdSettings rewardPage, String encourageSource) {
        this();
        this.rewardPage = rewardPage;
        this.encourageSource = encourageSource;
    }

    @Override
    public void onClick() {
        if (BroadcastSender.isFastClick(2000L)) {
            return;
        }

        novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(true), "click", "afd", (useAltCode ? "1404" : "1086"), null, null, "encourage");
        if (useAltCode) {
            NovelAdRepository.INSTANCE.loadChapterEndRewardAd(new EncourageSuccessListener(this), new EncourageFailListener(this));
        } else {
            NovelAdRepository.INSTANCE.loadCommonAd(new EncourageRetrySuccessListener(this), new EncourageRetryFailListener(this));
        }
    }

}
