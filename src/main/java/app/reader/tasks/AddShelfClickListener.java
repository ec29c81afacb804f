/*
 * Click handler for the add-to-shelf control. Each click is first reported as an "addshelf"
 * setting click. If the read progress has pirateReadExp set and no id, the id is fetched through
 * the reader manager's launcher bridge and AddShelfCallback finishes the add. Otherwise the book
 * is added at once, the success event is sent when a bridge exists, and the shelf state, button
 * and listeners are updated.
 */
package app.reader.tasks;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import bridge.AdBridge;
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
        AdDelegateHolder.reportSettingClick(LiteReaderActivity.readProgressOf(activity), "addshelf");
        // All three conditions must hold to defer the add. A null read progress falls through to
        // the immediate add.
        if (LiteReaderActivity.readProgressOf(activity) != null && LiteReaderActivity.readProgressOf(activity).pirateReadExp && TextUtils.isEmpty(LiteReaderActivity.readProgressOf(activity).id)) {
            final AdBridge bridge = LiteReaderActivity.getReaderManager(activity).launcher;
            // With no launcher bridge in this branch, the click adds nothing. Only the report from
            // the first step has happened.
            if (bridge != null) {
                // 获取novelId，拿到后再添加到书架
                bridge.loadReaderText(LiteReaderActivity.readProgressOf(activity),
                        new AddShelfCallback(this, bridge));
            }
        } else {
            // 添加到书架
            activity.addToShelf();
            // 添加书架成功回调
            AdBridge bridge = LiteReaderActivity.getReaderManager(activity).launcher;
            // The success event needs a bridge, but the shelf-state updates that follow run either
            // way.
            if (bridge != null) {
                JSONObject ext = new JSONObject();
                // JSON errors are only printed, and the event is still sent with whatever was put.
                try {
                    if (LiteReaderActivity.readProgressOf(activity) != null) {
                        ext.put("gid", LiteReaderActivity.readProgressOf(activity).id);
                        ext.put("cid", LiteReaderActivity.readProgressOf(activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bridge.notifyReader("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", ext);
            }
            LiteReaderActivity.setAddedToShelf(activity, true);
            LiteReaderActivity.refreshShelfButton(activity);
            LiteReaderActivity.notifyShelfChanged(activity);
        }
    }
}
