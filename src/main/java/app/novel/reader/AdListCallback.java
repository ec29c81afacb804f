/*
 * Receives the result of the ad task that AdListLoader starts and appends the returned
 * AdDownloadViewManager to that loader's list. Failures and null results are ignored.
 */
package app.novel.reader;

import novel.util.ResultCallback;
import addownload.AdDownloadViewManager;

public class AdListCallback implements ResultCallback {
    public final AdListLoader owner;

    public AdListCallback(AdListLoader ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(Object obj) {
        AdDownloadViewManager adList = (AdDownloadViewManager) obj;
        // The result and the owner's list must both be non-null before anything is added. An
        // object of another type fails at the cast above.
        if (adList != null && AdListLoader.getAdList(owner) != null) {
            AdListLoader.getAdList(owner).add(adList);
        }
    }
}
