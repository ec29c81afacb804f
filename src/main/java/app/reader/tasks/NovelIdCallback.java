/*
 * Listens for text events to keep the book's novel id current. onTextChanged asks the AdBridge to
 * load reader text for the current read progress, with NovelIdLoadedCallback receiving the result.
 * onTextCleared takes a non-empty id, writes it to the shared repository's book info and to the
 * activity's read progress, notifies the activity and reloads the chapter. A null or empty id
 * changes nothing.
 */
package app.reader.tasks;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import reader2.ReaderTextListener;
import bridge.AdBridge;
import reader.repository.RepositoryHolder;

public class NovelIdCallback implements ReaderTextListener {
    public final LiteReaderActivity activity;
    public final AdBridge holder;

    public NovelIdCallback(LiteReaderActivity activity, AdBridge holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(String 章节) {
        // 请求新的novelId
        this.holder.loadReaderText(LiteReaderActivity.readProgressOf(this.activity), new NovelIdLoadedCallback(this));
    }

    @Override
    public void onTextCleared(String 章节id) {
        // 当收到新的novelId时
        if (!TextUtils.isEmpty(章节id)) {
            // 更新视图的novelId
            RepositoryHolder.repository.bookInfo.id = 章节id;

            // 更新书籍持有者的novelId
            LiteReaderActivity.readProgressOf(this.activity).id = 章节id;

            LiteReaderActivity.onNovelIdChanged(this.activity);
            // 重新加载书籍
            this.activity.reloadChapter();
        }
    }
}
