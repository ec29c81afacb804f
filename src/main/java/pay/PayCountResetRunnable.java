package pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Posted after the chapter's paid count was reset: the "buy more" area is refreshed. */
public class PayCountResetRunnable implements Runnable {
    public final PayPreviewManager manager;

    public PayCountResetRunnable(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The manager is held by this runnable until it runs.
        PayPreviewManager.refreshBuyMore(manager);
    }
}
