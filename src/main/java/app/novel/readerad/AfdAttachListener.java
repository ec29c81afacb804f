/*
 * Attached to the root view by updateAd once ad data has been rendered. On attach it repeats the
 * page-view report, the subscriptions and the night-mode step of the reward listener, but
 * subscribes exit events with this ad's own reward info. On detach it unregisters the same three
 * subscriptions.
 */
package app.novel.readerad;

import android.view.View;

import app.ad.track.AdScene;
import app.novel.video.RewardInfo;
import eventbus.EventBusHolder;
import report.AdReportHelper;
import app.runtime.NightModeUtils;

public class AfdAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderAdViewProcessor host;
    public final RewardInfo adItemInfo;

    public AfdAttachListener(ReaderAdViewProcessor processor, RewardInfo adItemInfo) {
        this.host = processor;
        this.adItemInfo = adItemInfo;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.triggerReportPv(host);
        ReaderAdViewProcessor.triggerThemeSubscribe(host);
        // adItemInfo is null unless updateAd found reward info on the first ad. With null, the
        // exit handler only refreshes the show state and grants no reward.
        ReaderAdViewProcessor.subscribeJiliEventStatic(host, this.adItemInfo);
        this.host.onNightModeChanged(NightModeUtils.isActive());
        ReaderAdViewProcessor.triggerRewardSubscribe(host);
        // Entrance reporting is skipped in illegal mode. Otherwise getAdWrapper and its
        // responseData must be non-null, because sourceId is read from them directly.
        if (!ReaderAdViewProcessor.isIllegal(host)) {
            AdReportHelper.reportEntrance(AdScene.ENTRANCE, ReaderAdViewProcessor.getAdWrapper(host).responseData.sourceId);
            novel.stats.NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusHolder.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusHolder.getInstance().unregister(this.host);
        EventBusHolder.getInstance().unregister(ReaderAdViewProcessor.eventTag);
    }
}
