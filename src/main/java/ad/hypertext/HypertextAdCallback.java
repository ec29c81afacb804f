/*
 * Handles the result of one hypertext ad request for a word. On success it clears the word's
 * pending entry and caches the ad unless its adType is 2. It then either reports a click and opens
 * the ad, or reports a show, depending on the mode fixed at construction. On error it only clears
 * the pending entry, so the word can be requested again.
 */
package ad.hypertext;

import app.novel.NovelAdData;

import android.text.TextUtils;

import browser.NovelBrowserUtils;
import novel.util.ResultCallback;

public class HypertextAdCallback implements ResultCallback {

    public final HypertextAdManager owner;
    public final String adKey;

    public final boolean showMode;


    public HypertextAdCallback(HypertextAdManager owner, String adKey, boolean isShow) {
        this.owner = owner;
        this.adKey = adKey;
        this.showMode = isShow;
    }

    @Override
    public void onSuccess(Object result) {
        NovelAdData adResponse2 = (NovelAdData) result;

        // Removing the key lets a later loadAd for this word start a new request; for type-2 ads,
        // which are not cached, that is the only way to get them again.
        HypertextAdManager.getPendingRequests(owner).remove(adKey);

        if (adResponse2.adType != 2) {
            owner.adCache.put(adKey, adResponse2);
        }

        if (showMode) {
            owner.reportClick(adResponse2);
            String scheme = owner.getOpenScheme(adResponse2);
            String url = owner.getDownloadUrl(adResponse2);

            // A non-empty deeplink scheme wins over the download URL; if both are empty, nothing
            // is opened, but the click is still reported.
            if (!TextUtils.isEmpty(scheme)) {
                NovelBrowserUtils.openBrowserUrl(scheme);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    NovelBrowserUtils.openAdBrowser(url, owner.getAdSubtitle(adResponse2)
                            , owner.getAdTitle(adResponse2), owner.getAdLink(adResponse2));
                }

            }

        } else {
            owner.reportShow(adResponse2);

        }

    }

    @Override
    public void onError() {
        owner.pendingRequests.remove(adKey);
    }
}
