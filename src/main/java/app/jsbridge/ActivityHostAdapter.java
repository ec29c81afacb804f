package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

import webbridge.BrowserActivityHost;

/**
 * Exposes an ActivityHost to the browser layer as a BrowserActivityHost. The bridge argument is
 * not kept.
 */
public class ActivityHostAdapter implements BrowserActivityHost {
    public final ActivityHost host;

    public ActivityHostAdapter(JsBridge bridge, ActivityHost delegate) {
        this.host = delegate;
    }

    @Override
    public Intent getIntent() {
        return host.getIntent();
    }

    @Override
    public void finishActivity() {
        host.finishActivity();
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public boolean isFinishing() {
        return host.isFinishing();
    }
}
