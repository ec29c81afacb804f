/*
 * Listens for the novel id loaded on behalf of AddShelfClickListener and, once a non-empty id
 * arrives, completes the deferred add to shelf. It writes the id into the repository's book info
 * and the activity's read progress, then signals the id change. After that it adds the book and,
 * when a bridge is present, sends the success event with gid and cid. Finally it marks the book as
 * added, refreshes the shelf button and notifies shelf listeners.
 */
package app.reader.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import bridge.AdBridge;
import reader2.ReaderTextListener;
import reader.repository.RepositoryHolder;

public class AddShelfCallback implements ReaderTextListener {
    public final AddShelfClickListener holder;

    public final AdBridge listener;

    public AddShelfCallback(AddShelfClickListener hld, AdBridge lsn) {
        holder = hld;
        listener = lsn;
    }

    @Override
    public void onTextCleared(String id) {
        // An empty or null id leaves every state unchanged, so the book is not added.
        if (!TextUtils.isEmpty(id)) {
            RepositoryHolder.repository.bookInfo.id = id;
            LiteReaderActivity.readProgressOf(holder.activity).id = id;
            LiteReaderActivity.onNovelIdChanged(holder.activity);

            holder.activity.addToShelf();
            if (listener != null) {
                JSONObject ext = new JSONObject();
                // A JSON failure is only printed, and the event is still sent with whatever fields
                // were already put.
                try {
                    if (LiteReaderActivity.readProgressOf(holder.activity) != null) {
                        ext.put("gid", LiteReaderActivity.readProgressOf(holder.activity).id);
                        ext.put("cid", LiteReaderActivity.readProgressOf(holder.activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.notifyReader("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", ext);
            }
            // These shelf-state updates run whether or not a bridge was available for the event.
            LiteReaderActivity.setAddedToShelf(holder.activity, true);
            LiteReaderActivity.refreshShelfButton(holder.activity);
            LiteReaderActivity.notifyShelfChanged(holder.activity);
        }
    }

    /**
     * Ignored; only onTextCleared carries the id used here.
     */
    @Override
    public void onTextChanged(String text) {
    }
}
