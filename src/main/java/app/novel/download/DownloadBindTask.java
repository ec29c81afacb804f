/*
 * Runs the result of a product-list request: it stores the list on the activity's pay dialog and
 * binds the half-buy list at the position the request was made for.
 */
package app.novel.download;

import app.novel.ProductList;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import pay.preview.PayPreviewView;

public class DownloadBindTask implements Runnable {

    public final NetworkResultCallback callback;
    public final ProductList result;

    public DownloadBindTask(NetworkResultCallback callback, ProductList result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result, or an activity that has no pay dialog, makes the task do nothing.
        if (result != null) {
            if (NovelDownloadListActivity.getPayDialog(callback.activity) != null) {
                PayPreviewView dialog = NovelDownloadListActivity.getPayDialog(callback.activity);
                ProductList data = result;
                int position = callback.position;
                // The data is set before bindHalfBuyList, so the bind reads the new list.
                dialog.halfBuyData = data;
                dialog.bindHalfBuyList(position);
            }
        }
    }
}
