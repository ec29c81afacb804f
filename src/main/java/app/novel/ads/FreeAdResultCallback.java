/*
 * Interprets the result of the free-ad buy request. A null order or a failed task reports
 * onError(0). Otherwise, depending on order.status, it runs a full cleanup and signals success, or
 * it reports onError(-1). The cleanup clears cached ads, the reader banner, the purchase info and
 * the shelf tracker state, then posts a shelf refresh event.
 */
package app.novel.ads;

import java.util.Stack;

import event.ShelfRefreshEvent;
import app.novel.BuyOrder;
import request.TaskCallback;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.AbstractNovelTask;
import ad.hypertext.ShelfTracker;
import app.reader.ReaderManager;

public class FreeAdResultCallback implements TaskCallback {
    public final FreeAdManager manager;
    public final ActionStub adListener;

    public FreeAdResultCallback(FreeAdManager manager, ActionStub adListener) {
        this.manager = manager;
        this.adListener = adListener;
    }

    @Override
    public void onResult(Object payload) {
        BuyOrder order = (BuyOrder) payload;
        // A null order is treated like a failed request and gets the same code 0 as onFailure.
        if (order == null) {
            if (adListener != null) {
                adListener.onError(0);
            }
            return;
        }

        String status = order.status;
        if (status != "-1") {
            // Cached ads are dropped and the ad show state is recomputed before the reader is told
            // to clear its banner.
            NovelAdRepository.INSTANCE.clear();
            NovelAdUtils.updateAdShowState();
            ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("clear_banner_ad", "");
            FreeAdManager.clearState(manager);
            Stack<AbstractNovelTask> tasks = ShelfTracker.instance.adStack;
            // The tracker's stack can be null, so it is cleared only when present.
            if (tasks != null) {
                tasks.clear();
            }
            ShelfTracker.instance.markVipRemoved();
            ShelfRefreshEvent event = new ShelfRefreshEvent(2);
            runtime.NovelRuntime.postEvent(event);
            if (adListener != null) {
                // The listener hears of success only after every cleanup step has run.
                adListener.onSuccess();
            }
            return;
        }

        if (adListener != null) {
            // Code -1 sets this status outcome apart from request errors, which use 0.
            adListener.onError(-1);
        }
    }

    @Override
    public void onFailure() {
        if (adListener != null) {
            adListener.onError(0);
        }
    }
}
