/*
 * Dialog button handler for the add-to-shelf prompt's yes choice, whatever which value arrives. It
 * hands the book given at construction to confirmAddShelf, then logs an addedtoshelf_yes click
 * tagged novel_hijack with the book's id.
 */
package app.novel.pirated;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.reader.ReadProgress;

public class ShelfConfirmHijackListener implements DialogInterface.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final ReadProgress book;

    public ShelfConfirmHijackListener(NovelPiratedDialogActivity activity, ReadProgress bookInfo) {
        this.activity = activity;
        this.book = bookInfo;
    }

    public void onClick(DialogInterface anInterface, int which) {
        NovelPiratedDialogActivity.confirmAddShelf(activity, book);

        novel.stats.NovelUtils.logCatalogEvent("novel_hijack", "click", "reader_close_popup", "addedtoshelf_yes", null, this.book.id, null);
    }
}
