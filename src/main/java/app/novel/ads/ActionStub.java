package app.novel.ads;

/**
 * Told how a free-ad purchase check ended: bought, or an error code (-1: not bought, 0: the
 * request failed).
 */
public interface ActionStub {
    void onSuccess();

    /**
     * RechargeErrorCallback keeps -1 for itself; other codes reach the listener unchanged.
     */
    void onError(int code);
}
