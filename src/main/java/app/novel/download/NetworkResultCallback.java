/*
 * Callback for a product-list request made from the download-list activity, which keeps the
 * activity and list position that the result belongs to.
 */
package app.novel.download;

import app.novel.ProductList;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.stats.NovelUtils;
import novel.util.ResultCallback;

import app.novel.ui.toast.ToastBuilder;

public class NetworkResultCallback implements ResultCallback {

    public final NovelDownloadListActivity activity;
    public final int position;

    public NetworkResultCallback(NovelDownloadListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        ProductList list = (ProductList) result;
        // The result is cast to ProductList and handed to DownloadBindTask through
        // postToMainThreadSafe, and that task binds it to the pay dialog.
        NovelUtils.postToMainThreadSafe(new DownloadBindTask(this, list));
    }

    @Override
    public void onFailure() {
        // A failure only shows a fixed toast on the activity.
        ToastBuilder.makeText(this.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
