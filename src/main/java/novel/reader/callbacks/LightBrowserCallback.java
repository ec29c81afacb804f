/*
 * Adapts a light browser activity to a no-argument callback: invoke passes the stored activity to
 * the activity class's static handleCallback.
 */
package novel.reader.callbacks;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

import app.novel.wallet.SimpleCallback;

public class LightBrowserCallback implements SimpleCallback {

    public final LightBrowserActivity activity;

    public LightBrowserCallback(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        LightBrowserActivity.handleCallback(activity);
    }
}
