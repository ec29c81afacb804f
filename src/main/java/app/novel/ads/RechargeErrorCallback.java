package app.novel.ads;

/**
 * Wraps the listener of a free-ad check: when the ad-free right is not bought (-1), it keeps
 * itself as the pending recharge and opens the pay screen, so that the check runs again when the
 * user comes back (FreeAdManager.clearPending); other results go to the listener.
 */
public class RechargeErrorCallback implements ActionStub {
    public final FreeAdManager manager;
    public final ActionStub actionStub;

    public RechargeErrorCallback(FreeAdManager manager, ActionStub actionStub) {
        this.manager = manager;
        this.actionStub = actionStub;
    }

    @Override
    public void onSuccess() {
        // A null listener is allowed; the result is then dropped.
        if (actionStub != null) {
            actionStub.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
        // For -1 the listener is not called here. It hears the result only when the check after
        // paying ends.
        if (code == -1) {
            FreeAdManager.setPending(manager, new RechargeSuccessCallback(this));
        } else if (actionStub != null) {
            actionStub.onError(code);
        }
    }
}
