package bravelia;

import android.view.View;

import eventbus.EventBusHolder;

/**
 * View attach listener for the chapter tail ad root view.
 * When attached, registers the reward video listeners.
 * When detached, unregisters the theme change tag, the host and the event key.
 */
public class AdViewAttachListener implements View.OnAttachStateChangeListener {
    public final BraveLiaHost host;

    public AdViewAttachListener(BraveLiaHost host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        BraveLiaHost.triggerRewardGuide(host, BraveLiaHost.getRewardAdData(host));
        BraveLiaHost.showRewardIncomplete(host);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // On detach the jobs registered under the host and the shared event key on attach are
        // dropped, as the page ad's attach listener does.
        EventBusHolder.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusHolder.getInstance().unregister(host);
        EventBusHolder.getInstance().unregister(BraveLiaHost.getEventKey());
    }
}
