/*
 * Coordinates the free-of-ads purchase flow through a static singleton. setPending stores a
 * recharge callback and opens the recharge page. clearPending later verifies the free-ad state
 * with a fixed buy request. When that verification succeeds, FreeAdResultCallback clears the ad
 * state and refreshes the purchase info through checkPurchase. When a request task fails to start,
 * error code 0 goes to the given ActionStub, if there is one.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelPayActivity;

import app.action.ActionInfo;
import app.action.Settings;
import app.novel.home.FreeInfoRequest;
import novel.util.BaseTask;
import app.novel.browser2.NovelAppHelper;
import novel.stats.NovelUtils;
import app.novel.task.BuyChapterTask;
import vendor.vendor.sdk.account.core.ClientType;
import vendor.vendor.sdk.account.core.LoginType;
import app.novel.ui.toast.ToastBuilder;
import ads.LoginResultCallback;

public final class FreeAdManager {
    public static FreeAdManager instance;

    /**
     * Set by setPending and read by clearPending, which resets it to null afterwards, so each
     * pending recharge is verified once.
     */
    public RechargeSuccessCallback pending;

    static {
        instance = new FreeAdManager();
    }

    public static void setPending(FreeAdManager manager, RechargeSuccessCallback pending) {
        manager.pending = pending;
        // The callback is stored before the recharge page starts.
        NovelPayActivity.startRechargePage(NovelAppHelper.getContext());
    }

    public void clearPending() {
        RechargeSuccessCallback pending2 = this.pending;
        if (pending2 != null) {
            // Verification goes to the manager referenced by the pending callback's source, which
            // need not be this instance.
            verifyWithCallback(pending2.source.manager, new RechargeResultCallback(pending2));
            this.pending = null;
        }
    }

    public final void showBuySuccess(int resId) {
        ToastBuilder.create(NovelAppHelper.getContext(), resId).show(false);
    }

    public static void clearState(FreeAdManager manager) {
        // Passing null means that a failed request start is reported to no one.
        manager.checkPurchase(null);
    }

    public final void checkPurchase(ActionStub toastUtils) {
        BaseTask task = new FreeInfoRequest("" + account.NovelUtils.getCurrentBookId());
        task.callback = new PayInfoCallback(this);
        // A false return from executeAsync means the task did not start, and only then, with a
        // non-null listener, is onError(0) sent. A started task reports through PayInfoCallback
        // instead.
        if (!task.executeAsync() && toastUtils != null) {
            toastUtils.onError(0);
        }
    }

    public static void showBuyResult(FreeAdManager manager, int resId) {
        manager.showBuySuccess(resId);
    }

    public void prepareFreeAd(LoginResultCallback localBroadcastSender) {
        new Settings();
        new Settings();
        NovelAppHelper.getContext();
        LoginType loginType = LoginType.LOGIN;
        ClientType clientType = ClientType.NATIVE;
        String login = loginType.value;
        String client = clientType.value;
        new ActionInfo(login, client, "freead");
    }

    public final void verifyFreeAd(ActionStub actionStub) {
        // The constructor arguments are fixed, so every verification sends the same request.
        BaseTask freeAdRequest = new BuyChapterTask(-1L, "", "reader", "", "", -1, 5);
        freeAdRequest.callback = new FreeAdResultCallback(this, actionStub);
        // The task's result goes to FreeAdResultCallback, and only a failed start is reported
        // here.
        if (!freeAdRequest.executeAsync() && actionStub != null) {
            actionStub.onError(0);
        }
    }

    public static void verifyWithCallback(FreeAdManager manager, ActionStub actionStub) {
        manager.verifyFreeAd(actionStub);
    }

    public void requestFreeAd(LoginResultCallback localBroadcastSender) {
        new Settings();
        new Settings();
        NovelAppHelper.getContext();
        LoginType loginType = LoginType.LOGIN;
        ClientType clientType = ClientType.NATIVE;
        String login = loginType.value;
        String client = clientType.value;
        new ActionInfo(login, client, "freead");
        // A ShelfSyncCallback carrying this manager and the sender is posted to the main thread.
        NovelUtils.postToMainThreadSafe(new ShelfSyncCallback(this, localBroadcastSender));
    }

    public void startFreeAd(ActionStub actionStub) {
        // The caller's ActionStub is wrapped in a RechargeErrorCallback, so verification results
        // pass through that wrapper first.
        verifyFreeAd(new RechargeErrorCallback(this, actionStub));
    }
}
