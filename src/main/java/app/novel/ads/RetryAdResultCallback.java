/*
 * Runs after a preload returns data. It clears the static preloading flag, passes the response to
 * releaseAdFromInstance, then calls preloadFor with the same flag and retryCount and with maxRetry
 * reduced by one, so a maxRetry of 4 continues with 3.
 */
package app.novel.ads;

import app.novel.NovelAdData;

public class RetryAdResultCallback implements ResultCallback {
    public final boolean flag;
    public final int retryCount;
    public final int maxRetry;

    public RetryAdResultCallback(NovelAdRepository repo, boolean flag, int retryCount, int maxRetry) {
        this.flag = flag;
        this.retryCount = retryCount;
        this.maxRetry = maxRetry;
    }

    @Override
    public void onResult(Object payload) {
        NovelAdData response = (NovelAdData) payload;
        NovelAdRepository.preloading = false;
        NovelAdRepository repo = NovelAdRepository.INSTANCE;
        NovelAdRepository.releaseAdFromInstance(repo, response);
        NovelAdRepository.preloadFor(repo, flag, retryCount, maxRetry - 1);
    }
}
