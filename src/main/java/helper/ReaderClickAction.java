/*
 * Toast click handler that records the click, dismisses the toast and opens the stored url. http
 * and https links open in the light browser. Other links open through openBrowserUrl, except when
 * the toast text is the added-to-bookshelf message, in which case the home screen opens on the
 * bookshelf tab. A non-empty logKey then logs a click event with the stored log fields.
 */
package helper;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import java.util.Map;

import app.novel.browser2.NovelAppHelper;
import browser.NovelBrowserUtils;
import novel.stats.NovelUtils;
import toast.AdConfig;
import novel.toast.ToastClickCallback;
import novel.toast.ToastUtils;

public final class ReaderClickAction implements ToastClickCallback {
    public final String logExt;
    public final String logKey;
    public final Map logParams;
    public final String logPage;
    public final String logSource;
    public final String logValue;
    public final String toastText;
    public final String url;

    public ReaderClickAction(String url, String toastText, String logKey, String logPage, String logSource, String logExt, String logValue, Map logParams) {
        this.url = url;
        this.toastText = toastText;
        this.logKey = logKey;
        this.logPage = logPage;
        this.logSource = logSource;
        this.logExt = logExt;
        this.logValue = logValue;
        this.logParams = logParams;
    }

    @Override // novel.toast.ToastClickCallback
    public void onClick() {
        AdConfig.onToastClick();
        ToastUtils.dismissToast();
        // An empty url does nothing beyond the dismissal, and no click is logged in that case.
        if (!TextUtils.isEmpty(this.url)) {
            if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
                // The shelf-text check applies only to non-web urls; a web url opens in the light
                // browser whatever the toast text.
                if (TextUtils.equals(this.toastText, "已成功加入书架")) {
                    NovelHomeActivity.start(NovelAppHelper.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                } else {
                    NovelBrowserUtils.openBrowserUrl(this.url);
                }
            } else {
                NovelBrowserUtils.openLightBrowser(NovelAppHelper.getContext(), this.url);
            }
            // Logging happens after navigation and only for a non-empty url.
            if (!TextUtils.isEmpty(this.logKey)) {
                NovelUtils.logEvent(this.logKey, "click", this.logPage, this.logSource, this.logExt, this.logValue, this.logParams);
            }
        }
    }
}
