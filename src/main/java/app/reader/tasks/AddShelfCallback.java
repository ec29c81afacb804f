package app.reader.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import app.reader.bridge.HostBridge;
import app.reader.callback.NovelIdListener;

public class AddShelfCallback implements NovelIdListener {
    public final AddShelfClickListener holder;

    public final HostBridge listener;

    public AddShelfCallback(AddShelfClickListener hld, HostBridge lsn) {
        holder = hld;
        listener = lsn;
    }

    @Override
    public void onTextCleared(String id) {
        if (!TextUtils.isEmpty(id)) {
            LiteReaderActivity.getReaderModel(holder.activity).setNovelId(id);
            LiteReaderActivity.getBookInfo(holder.activity).novelId = id;
            LiteReaderActivity.onNovelIdChanged(holder.activity);

            holder.activity.addToShelf();
            if (listener != null) {
                JSONObject ext = new JSONObject();
                try {
                    // Book info is checked again before the payload is built; without it the
                    // action is sent with an empty payload.
                    if (LiteReaderActivity.getBookInfo(holder.activity) != null) {
                        ext.put("gid", LiteReaderActivity.getBookInfo(holder.activity).novelId);
                        ext.put("cid", LiteReaderActivity.getBookInfo(holder.activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The host is told about success even if building the payload threw.
                listener.sendAction("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", ext);
            }
            // The shelf flag is set last, after the add and the host notice, and then the button
            // and observers are updated.
            LiteReaderActivity.setAddedToShelf(holder.activity, true);
            LiteReaderActivity.refreshShelfButton(holder.activity);
            LiteReaderActivity.notifyShelfChanged(holder.activity);
        }
    }

    @Override
    public void onTextChanged(String text) {
    }
}
