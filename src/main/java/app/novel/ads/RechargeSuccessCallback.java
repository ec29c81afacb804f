package app.novel.ads;

/**
 * The recharge that FreeAdManager keeps while the pay screen is open: the check it came from.
 */
public class RechargeSuccessCallback {
    public final RechargeErrorCallback source;

    /**
     * Keeps the first check so its listener gets the later result.
     */
    public RechargeSuccessCallback(RechargeErrorCallback source) {
        this.source = source;
    }
}
