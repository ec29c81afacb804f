package app.reader.tasks;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import app.reader.bridge.HostBridge;
import app.reader.data.AdDelegateHolder;

/**
 * 添加到书架
 */
public class AddShelfClickListener implements View.OnClickListener {

    public final LiteReaderActivity activity;

    public AddShelfClickListener(LiteReaderActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The click is reported before any check, so it is counted even when nothing is added.
        AdDelegateHolder.reportAction(LiteReaderActivity.getBookInfo(activity), "addshelf");
        // An online book without a novel id has to get one from the host before it can be shelved,
        // so the add is deferred to AddShelfCallback.
        if (LiteReaderActivity.getBookInfo(activity) != null && LiteReaderActivity.getBookInfo(activity).isOnlineBook && TextUtils.isEmpty(LiteReaderActivity.getBookInfo(activity).novelId)) {
            final HostBridge bridge = LiteReaderActivity.getHostBridge(activity);
            // When there is no host bridge the click does nothing after the report.
            if (bridge != null) {
                // 获取novelId，拿到后再添加到书架
                bridge.requestNovelId(LiteReaderActivity.getBookInfo(activity),
                        new AddShelfCallback(this, bridge));
            }
        } else {
            // 添加到书架
            activity.addToShelf();
            // 添加书架成功回调
            HostBridge bridge = LiteReaderActivity.getHostBridge(activity);
            if (bridge != null) {
                // Same order as AddShelfCallback: add, notify the host, then set the flag and
                // refresh.
                JSONObject ext = new JSONObject();
                try {
                    if (LiteReaderActivity.getBookInfo(activity) != null) {
                        ext.put("gid", LiteReaderActivity.getBookInfo(activity).novelId);
                        ext.put("cid", LiteReaderActivity.getBookInfo(activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bridge.sendAction("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", ext);
            }
            LiteReaderActivity.setAddedToShelf(activity, true);
            LiteReaderActivity.refreshShelfButton(activity);
            LiteReaderActivity.notifyShelfChanged(activity);
        }
    }
}
