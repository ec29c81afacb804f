/*
 * Handles a failed pirated-ad load that is passed in as an Exception. It logs the message under
 * the NovelAdRepository tag, calls the FailCallback, and reports failure stats and request time
 * through the encode variants of AdStats rather than the reader ones.
 */
package app.novel.ads;

import app.stats.FlowWrapper;
import app.novel.reader.AdStats;
import app.novel.tasks.Logger;

public class PirateAdFailCallback implements ResultCallback {
    public final FailCallback loader;
    public final FlowWrapper adRequest;

    public PirateAdFailCallback(NovelAdRepository repo, FailCallback loader, FlowWrapper adRequest) {
        this.loader = loader;
        this.adRequest = adRequest;
    }

    @Override
    public void onResult(Object payload) {
        Exception e = (Exception) payload;
        Logger.log("NovelAdRepository", "load pirated ad:" + e.getMessage());
        loader.onFailure();
        AdStats.reportEncodeReaderShow("adfail");
        AdStats.reportEncodeReaderShow("adcontenterror");
        AdStats.reportEncodeRequestTime(adRequest);
    }
}
