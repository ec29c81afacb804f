/*
 * On a failed preload, it clears the preloading flag and calls preloadFor again with maxRetry one
 * lower, so 3 continues as 2, keeping flag and retryCount unchanged.
 */
package app.novel.ads;

public class RetryGidAdFailCallback implements FailCallback {
    public final boolean flag;
    public final int retryCount;
    public final int maxRetry;

    public RetryGidAdFailCallback(NovelAdRepository repo, boolean flag, int retryCount, int maxRetry) {
        this.flag = flag;
        this.retryCount = retryCount;
        this.maxRetry = maxRetry;
    }

    @Override
    public void onFailure() {
        NovelAdRepository.preloading = false;
        NovelAdRepository.preloadFor(NovelAdRepository.INSTANCE, flag, retryCount, maxRetry - 1);
    }
}
