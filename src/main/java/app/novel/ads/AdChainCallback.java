/*
 * Adapts a task callback for a video ad load. A result is cast to AdVideoParams and handed to the
 * next ResultCallback, and a failure goes to the FailCallback. Either outcome then reports
 * reader-show stats and the request time for the given FlowWrapper.
 */
package app.novel.ads;

import app.stats.FlowWrapper;
import app.novel.reader.AdStats;
import request.TaskCallback;
import ad.model.AdVideoParams;

public class AdChainCallback implements TaskCallback {
    public final FailCallback loader;
    public final FlowWrapper adRequest;
    public final ResultCallback next;

    public AdChainCallback(NovelAdRepository repo, FailCallback loader, FlowWrapper adRequest, ResultCallback next) {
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
        loader.onFailure();
        AdStats.reportReaderShow("adfail");
        AdStats.reportReaderShow("adcontenterror");
        AdStats.reportAdRequestTime(adRequest);
    }
}
