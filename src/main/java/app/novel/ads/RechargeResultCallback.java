package app.novel.ads;

/**
 * The check run again after the pay screen: its result goes to the listener of the first check.
 */
public class RechargeResultCallback implements ActionStub {
    public final RechargeSuccessCallback pending;

    public RechargeResultCallback(RechargeSuccessCallback pending) {
        this.pending = pending;
    }

    @Override
    public void onSuccess() {
        // The listener is looked up through the pending recharge at call time. The recharge must
        // not be null, but its listener may be.
        ActionStub listener = pending.source.actionStub;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
        ActionStub listener = pending.source.actionStub;
        if (listener != null) {
            listener.onError(code);
        }
    }
}
