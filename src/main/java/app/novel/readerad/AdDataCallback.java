/*
 * Receives the result of an ad data request. A loaded result is handed to AdLoadRunnable on the
 * main thread, and anything else goes down the failure path.
 */
package app.novel.readerad;

import app.novel.NovelAdData;
import app.novel.ads.NovelAdUtils;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

/**
 * 获取广告数据的回调，成功时切到主线程更新广告
 */
public class AdDataCallback implements ResultCallback<NovelAdData> {
    public final ReaderAdViewProcessor host;

    public AdDataCallback(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onSuccess(NovelAdData result) {
        // A null result and one whose isLoaded() is false both fail here: a fail event is
        // deferred, the failure is logged and show state 3 is reported. Unlike onFailure, this
        // path posts no HideAdRunnable.
        if (result != null && result.isLoaded()) {
            novel.stats.NovelUtils.postToMainThreadSafe(new AdLoadRunnable(this, result));
        } else {
            AdEventDispatcher.deferFail();
            Logger.log("adinside", "！！parse ad data fail， hide ad");
            NovelAdUtils.reportAdShowState(3);
        }
    }

    @Override
    public void onFailure() {
        // The dispatcher and report calls run on the calling thread, and only the hide step is
        // posted to the main thread.
        AdEventDispatcher.deferFail();
        Logger.log("adinside", "！！obtain ad data fail， hide ad");
        NovelAdUtils.reportAdShowState(3);
        novel.stats.NovelUtils.postToMainThreadSafe(new HideAdRunnable(this));
    }
}
