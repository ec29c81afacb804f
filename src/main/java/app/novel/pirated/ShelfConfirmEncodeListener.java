/*
 * Click handler for the add-to-shelf prompt's yes button. It passes the book given at construction
 * to NovelPiratedDialogActivity.confirmAddShelf, then logs an addedtoshelf_yes click tagged
 * novel_encode with that book's id.
 */
package app.novel.pirated;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.reader.ReadProgress;

public class ShelfConfirmEncodeListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final ReadProgress book;

    public ShelfConfirmEncodeListener(NovelPiratedDialogActivity activity, ReadProgress bookInfo) {
        this.activity = activity;
        this.book = bookInfo;
    }

    public void onClick(View view) {
        NovelPiratedDialogActivity.confirmAddShelf(activity, book);

        novel.stats.NovelUtils.logCatalogEvent("novel_encode", "click", "reader_close_popup", "addedtoshelf_yes", null, this.book.id, null);
    }
}
