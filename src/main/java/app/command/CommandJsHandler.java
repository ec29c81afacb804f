package app.command;

import android.app.Activity;
import android.text.TextUtils;

import app.browser.webview.BaseWebViewClient;
import browser.sailor.WebViewHolder;

/**
 * Dispatches a pending command once a page has finished loading and runs the result as JavaScript.
 */
public abstract class CommandJsHandler extends BaseWebViewClient {

    public Activity activity;

    public CommandJsHandler(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs after the base handler finishes. Only a pending command with mode 1 is taken here, and
     * its data is loaded as a javascript: URL.
     */
    @Override
    public void onPageFinishedWrapped(WebViewHolder view, String url) {
        super.onPageFinishedWrapped(view, url);

        final String callback = CommandParser.dispatchCommand(activity, 1);
        if (!TextUtils.isEmpty(callback)) {
            view.loadUrl("javascript:" + callback);
        }
    }
}
