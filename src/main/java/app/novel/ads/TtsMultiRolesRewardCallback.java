/*
 * Relays a multi-role TTS reward ad load. A success casts the payload to AdVideoParams for the
 * next ResultCallback, and a failure calls the FailCallback. Each path then reports reader-show
 * stats and the request time of the shared FlowWrapper.
 */
package app.novel.ads;

import app.stats.FlowWrapper;
import app.novel.reader.AdStats;
import request.TaskCallback;
import ad.model.AdVideoParams;

public class TtsMultiRolesRewardCallback implements TaskCallback {
    public final FailCallback loader;
    public final FlowWrapper adRequest;
    public final ResultCallback next;

    public TtsMultiRolesRewardCallback(NovelAdRepository repo, FailCallback loader, FlowWrapper adRequest, ResultCallback next) {
        this.loader = loader;
        this.adRequest = adRequest;
        this.next = next;
    }

    @Override
    public void onResult(Object payload) {
        AdVideoParams ad = (AdVideoParams) payload;
        next.onResult(ad);
        AdStats.reportReaderShow("adsuccess");
        AdStats.reportAdRequestTime(adRequest);
    }

    @Override
    public void onFailure() {
        // The caller is told of the failure before the two failure stats and the timing are
        // reported.
        loader.onFailure();
        AdStats.reportReaderShow("adfail");
        AdStats.reportReaderShow("adcontenterror");
        AdStats.reportAdRequestTime(adRequest);
    }
}
