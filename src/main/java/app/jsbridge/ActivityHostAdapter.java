package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

/**
 * Exposes an ActivityHost to the browser layer (BasePresenter.host). The bridge argument is
 * not kept.
 */
public class ActivityHostAdapter implements ActivityHost {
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
