/*
 * Receives a loaded novel id. When the id is non-empty, it stores it in the repository's book info
 * and the activity's read progress, signals the id change, then reloads the chapter.
 */
package app.reader.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import reader2.ReaderTextListener;
import reader.repository.RepositoryHolder;

public class NovelIdLoadedCallback implements ReaderTextListener {
    public final NovelIdCallback holder;

    public NovelIdLoadedCallback(NovelIdCallback hold) {
        holder = hold;
    }

    @Override
    public void onTextCleared(String id) {
        // An empty or null id leaves the state unchanged and skips the reload.
        if (!TextUtils.isEmpty(id)) {
            RepositoryHolder.repository.bookInfo.id = id;
            LiteReaderActivity.readProgressOf(holder.activity).id = id;
            LiteReaderActivity.onNovelIdChanged(holder.activity);
            holder.activity.reloadChapter();
        }
    }

    /**
     * Ignored; only onTextCleared carries the id.
     */
    @Override
    public void onTextChanged(String text) {

    }
}
