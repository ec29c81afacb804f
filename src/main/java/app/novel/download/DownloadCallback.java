/*
 * Callback for the multi-download purchase query that hands its outcome to main-thread runnables.
 * A success goes to DownloadResultRunnable and a failure to NetworkErrorToastRunnable.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import java.util.ArrayList;

import novel.stats.NovelUtils;

import novel.util.ResultCallback;

import app.purchase.MultiDownloadBuyInfo;

public class DownloadCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;
    /**
     * The list given at construction is passed on to activity.updateSubmitButton once a result
     * arrives.
     */
    public final ArrayList list;

    public DownloadCallback(NovelDownloadListActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a MultiDownloadBuyInfo throws ClassCastException here, before
        // anything is posted.
        NovelUtils.postToMainThreadSafe(new DownloadResultRunnable(this, (MultiDownloadBuyInfo) result));
    }

    @Override
    public void onFailure() {
        NovelUtils.postToMainThreadSafe(new NetworkErrorToastRunnable(this));
    }
}
