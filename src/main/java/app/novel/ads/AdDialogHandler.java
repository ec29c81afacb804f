/*
 * Reacts to an ad dialog being shown by closing it, logging a show event when ad settings are
 * present, and starting an ad load. The result of that load reaches the callback of a new
 * EncourageVideoClickHandler. The encourage flag picks the chapter-end reward load; otherwise the
 * common load runs. Each path wraps that same callback in a success delegate and a failure
 * delegate.
 */
package app.novel.ads;

import android.app.Dialog;
import android.view.View;

import request.TaskCallback;
import ad.reward.EncourageVideoClickHandler;
import novel.stats.NovelUtils;
import ad.model.AdVideoParams;
import vendor.vendor.sdk.purchase.model.AdSettings;

public final class AdDialogHandler {
    public final AdSettings adInfo;
    public final boolean encourage;

    public AdDialogHandler(AdSettings adInfo, boolean encourage) {
        this.adInfo = adInfo;
        this.encourage = encourage;
    }

    public void onDialogShown(Object dialogObj, Object viewObj) {
        Dialog dialog = (Dialog) dialogObj;
        View view = (View) viewObj;
        // The dialog is dismissed first, before any logging or loading.
        dialog.dismiss();
        if (adInfo != null) {
            NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }

        // A fresh handler is built on every call, and when its callback is null no ad load starts
        // at all.
        TaskCallback<AdVideoParams> loadCallback = new EncourageVideoClickHandler().callback;
        if (loadCallback != null) {
            if (encourage) {
                NovelAdRepository.INSTANCE.loadChapterEndRewardAd(
                        new AdDelegateCallback(this, loadCallback),
                        new AdFailDelegate(this, loadCallback));
            } else {
                NovelAdRepository.INSTANCE.loadCommonAd(
                        new AdSuccessDelegate(this, loadCallback),
                        new CommonAdFailDelegate(this, loadCallback));
            }
        }
    }
}
