package bravelia;

import android.view.View;

import eventbus.EventBusHolder;

/**
 * View attach listener for the chapter tail ad root view.
 * When attached, registers the reward video listeners.
 * When detached, posts the theme change tag, the host and the event key.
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
        // Posting the host and the shared event key on detach triggers the jobs registered under
        // those keys on attach.
        EventBusHolder.getBus().post("EVENT_TAG_THEME_CHANGE");
        EventBusHolder.getBus().post(host);
        EventBusHolder.getBus().post(BraveLiaHost.getEventKey());
    }
}
