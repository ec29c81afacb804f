/*
 * Attach-state listener for the pay preview's view. Attaching while the reader is playing stores
 * the enclosing ListView on the manager and hooks it into ListScrollManager, and detaching stops
 * the manager's countdown timer.
 */
package app.pay;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;

import account.NovelUtils;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewAttachListener implements View.OnAttachStateChangeListener {

    public final PayPreviewManager manager;

    public PayPreviewAttachListener(PayPreviewManager payManager) {
        manager = payManager;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Binding happens only when isReaderPlaying is true and the inflated view's direct parent
        // is a ListView; otherwise attaching does nothing.
        if (NovelUtils.isReaderPlaying()
                && PayPreviewManager.getInflatedView(manager) != null
                && PayPreviewManager.getInflatedView(manager).getParent() != null
                && PayPreviewManager.getInflatedView(manager).getParent() instanceof ListView) {

            PayPreviewManager.setListView(manager, ListView.class.cast(PayPreviewManager.getInflatedView(manager).getParent()));

            ListScrollManager.getInstance()
                    .bindListView(PayPreviewManager.getListView(manager));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The timer is cancelled before the reference is nulled so that it stops ticking, and the
        // later null check then sees that no timer is running.
        if (PayPreviewManager.getCountDownTimer(manager) != null) {
            PayPreviewManager.getCountDownTimer(manager).cancel();
            PayPreviewManager.setCountDownTimer(manager, (CountDownTimer) null);
        }
    }

}
