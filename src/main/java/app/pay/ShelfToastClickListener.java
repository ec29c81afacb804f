/*
 * Opens the bookshelf when the post-purchase shelf toast is tapped, reaching the manager through
 * the AddToShelfCallback and its owning BuySuccessRunnable.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.toast.ToastClickCallback;

public class ShelfToastClickListener implements ToastClickCallback {

    public final AddToShelfCallback addToShelfCallback;

    public ShelfToastClickListener(AddToShelfCallback addToShelfCallback) {
        this.addToShelfCallback = addToShelfCallback;
    }

    @Override
    public void onClick() {
        PayPreviewManager.openShelf(addToShelfCallback.owner.manager);
    }
}
