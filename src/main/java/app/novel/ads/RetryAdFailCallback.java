/*
 * On a failed preload, it clears the preloading flag and starts another preload with maxRetry
 * decremented, for example from 2 to 1. Any stop at zero is left to preloadFor.
 */
package app.novel.ads;

public class RetryAdFailCallback implements FailCallback {
    public final boolean flag;
    public final int retryCount;
    public final int maxRetry;

    public RetryAdFailCallback(NovelAdRepository repo, boolean flag, int retryCount, int maxRetry) {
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
