/*
 * Handles an ad data response. A response with content is pushed onto the repository's shared ad
 * stack and passed on, and an empty one is routed to the failure callback. Stats and request time
 * are reported after either branch.
 */
package app.novel.ads;

import app.stats.FlowWrapper;
import app.novel.NovelAdData;
import app.novel.reader.AdStats;
import request.TaskCallback;

public class AdLoadResultCallback implements TaskCallback {
    public final FailCallback failCallback;
    public final FlowWrapper adRequest;
    public final ResultCallback next;

    public AdLoadResultCallback(NovelAdRepository repo, FailCallback failCallback, FlowWrapper adRequest, ResultCallback next) {
        this.failCallback = failCallback;
        this.adRequest = adRequest;
        this.next = next;
    }

    @Override
    public void onResult(Object payload) {
        NovelAdData response = (NovelAdData) payload;
        // For the caller an empty response counts as a failure, yet the stat below still records
        // adsuccess.
        if (response.hasContent()) {
            // The push happens before next runs, so the next callback already finds this response
            // on top of the shared stack.
            NovelAdRepository.adStack.push(response);
            next.onResult(response);
        } else {
            failCallback.onFailure();
        }
        AdStats.reportReaderShow("adsuccess");
        AdStats.reportAdRequestTime(adRequest);
    }

    @Override
    public void onFailure() {
        failCallback.onFailure();
        AdStats.reportReaderShow("adfail");
        AdStats.reportReaderShow("adcontenterror");
        AdStats.reportAdRequestTime(adRequest);
    }
}
