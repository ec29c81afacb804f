/*
 * Bridges a video ad load to the caller's callbacks. The payload is cast to AdVideoParams and
 * passed to the next ResultCallback, and a failure goes to the FailCallback. Reader-show stats and
 * the request time for the FlowWrapper are reported after either outcome.
 */
package app.novel.ads;

import app.stats.FlowWrapper;
import app.novel.reader.AdStats;
import request.TaskCallback;
import ad.model.AdVideoParams;

public class AdLoadSuccessCallback implements TaskCallback {
    public final FailCallback loader;
    public final FlowWrapper adRequest;
    public final ResultCallback next;

    public AdLoadSuccessCallback(NovelAdRepository repo, FailCallback loader, FlowWrapper adRequest, ResultCallback next) {
        this.loader = loader;
        this.adRequest = adRequest;
        this.next = next;
    }

    @Override
    public void onResult(Object payload) {
        AdVideoParams ad = (AdVideoParams) payload;
        // The caller is notified before the stats are sent.
        next.onResult(ad);
        AdStats.reportReaderShow("adsuccess");
        AdStats.reportAdRequestTime(adRequest);
    }

    @Override
    public void onFailure() {
        loader.onFailure();
        AdStats.reportReaderShow("adfail");
        AdStats.reportReaderShow("adcontenterror");
        AdStats.reportAdRequestTime(adRequest);
    }
}
