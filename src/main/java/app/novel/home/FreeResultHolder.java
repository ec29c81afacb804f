/*
 * Bundles a FreeInfoCallback with its FreeInfo for use as a read-time tracker callback.
 */
package app.novel.home;

public class FreeResultHolder {
    public final FreeInfoCallback callback;
    public final FreeInfo freeInfo;

    public FreeResultHolder(FreeInfoCallback callback, FreeInfo freeInfo) {
        this.callback = callback;
        this.freeInfo = freeInfo;
    }
}
