/*
 * Action ad whose tap also considers a deep link: handleClick tries linkUrl, then deepLink, then
 * downloadUrl, and tracks the click in every case, as its parent does.
 */
package novel.ads;

import android.text.TextUtils;

import browser.NovelBrowserUtils;
import app.novel.browser2.NovelAppHelper;
import host.AppHost;
import app.ad.track.CardElement;

import java.util.List;

public class DeepLinkAdItem extends ActionAdItem {

    /**
     * Not set by the constructor; while it stays empty, taps behave as in ActionAdItem.
     */
    public String deepLink;

    public DeepLinkAdItem(boolean nightMode, String bookId, String actionUrl, String downloadUrl,
                          String imageUrl, String name, String desc, List<String> showTrackUrls,
                          List<String> clickTrackUrls, int index, String tag) {
        super(nightMode, bookId, actionUrl, downloadUrl, imageUrl, name, desc,
                showTrackUrls, clickTrackUrls, index, tag);
    }

    @Override
    public void handleClick(CardElement element) {
        if (!TextUtils.isEmpty(linkUrl)) {
            AppHost.openScheme(NovelAppHelper.getContext(), linkUrl);
        } else {
            // Example: with linkUrl empty and deepLink set, the deep link scheme opens and the
            // download page is skipped even if downloadUrl is present.
            if (TextUtils.isEmpty(this.deepLink)) {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    //打开下载界面
                    NovelBrowserUtils.openAdBrowser(downloadUrl, appName,
                            appIcon, imageUrl);
                }
            } else {
                //打开第三方应用
                AppHost.openScheme(NovelAppHelper.getContext(), deepLink);
            }
        }
        trackClick(element);
    }
}
