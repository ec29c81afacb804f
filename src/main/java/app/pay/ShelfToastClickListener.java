package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import toast.ToastClickListener;

/**
 * Toast click handler that opens the shelf through the manager of the owning purchase-success
 * step.
 */
public class ShelfToastClickListener implements ToastClickListener {

    public final AddToShelfCallback addToShelfCallback;

    public ShelfToastClickListener(AddToShelfCallback addToShelfCallback) {
        this.addToShelfCallback = addToShelfCallback;
    }

    @Override
    public void onToastClick() {
        // Reaches the manager through the owning callback chain, so the owner must outlive the
        // toast.
        PayPreviewManager.openShelf(addToShelfCallback.owner.manager);
    }
}
