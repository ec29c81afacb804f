/*
 * Attached to the root view by makeAdView. On each attach it reports a page view, subscribes to
 * theme, exit and close events and applies the current night mode. On detach it unregisters those
 * subscriptions from the event bus.
 */
package app.novel.readerad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.novel.browser2.NovelAppHelper;
import app.novel.video.RewardInfo;
import eventbus.EventBusHolder;
import app.runtime.NightModeUtils;

public class AdRewardAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderAdViewProcessor host;

    public AdRewardAttachListener(ReaderAdViewProcessor processor) {
        this.host = processor;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.triggerReportPv(host);
        ReaderAdViewProcessor.triggerThemeSubscribe(host);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext());
        if (preferences != null) {
            // The stored value (default 15) is multiplied by 60 to form the reward value string,
            // so 15 becomes "900". The exit handler later multiplies this by 1000, giving 900000.
            int limit = preferences.getInt("reward_video_free_ad_time", 15);
            RewardInfo info = new RewardInfo();
            info.type = "time";
            info.value = limit * 60 + "";
            ReaderAdViewProcessor.subscribeJiliEventStatic(host, info);
        }

        this.host.onNightModeChanged(NightModeUtils.isActive());
        ReaderAdViewProcessor.triggerRewardSubscribe(host);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // These three calls match the attach-time subscriptions: the theme tag, the processor
        // itself for exit events, and the static eventTag for close events.
        EventBusHolder.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusHolder.getInstance().unregister(this.host);
        EventBusHolder.getInstance().unregister(ReaderAdViewProcessor.eventTag);
    }
}
