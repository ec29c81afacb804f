package pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Shows the pay preview again for the manager's chapter. */
public class PayPreviewRunnable implements Runnable {
    public final PayPreviewManager manager;

    public PayPreviewRunnable(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The chapter is read when the runnable runs, not when it is posted, so a chapter changed
        // in between is the one shown.
        manager.showPayPreview(PayPreviewManager.getChapter(manager));
    }
}
