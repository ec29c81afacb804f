/*
 * Looks up the activity's web view through the static getWebViewWrapper and its holder on each
 * click, so a view replaced after construction is still found.
 */
package app.novel.tasks;

import android.view.View;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

/**
 * The title bar's back button: the page goes back while its web view can, else the page closes.
 */
public class PersonalBackClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalBackClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NovelLightBrowserWebViewWarpper wrapper = DiscoveryNovelPersonalActivity.getWebViewWrapper(activity);
        // A missing wrapper, holder or web view leaves webView null, and the click then finishes
        // the activity.
        WebView webView = wrapper != null && wrapper.getWebViewHolder() != null ? wrapper.getWebViewHolder().webView : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
