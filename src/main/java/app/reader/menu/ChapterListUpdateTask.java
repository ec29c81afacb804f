/*
 * Replaces the adapter's chapter list with the given catalog's chapters and notifies the adapter.
 * The list is created when missing and cleared on each run. A null catalog or null chapter list
 * therefore leaves the adapter empty rather than showing old chapters.
 */
package app.reader.menu;

import app.book.BookCatalog;
import com.baidu.searchbox.reader.view.ChapterListAdapter;

import java.util.ArrayList;

public class ChapterListUpdateTask implements Runnable {
    public final ChapterListAdapter adapter;
    public final BookCatalog chapterList;

    public ChapterListUpdateTask(ChapterListAdapter adapter, BookCatalog chapterList) {
        this.adapter = adapter;
        this.chapterList = chapterList;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ChapterListAdapter.getChapters(this.adapter) == null) {
            ChapterListAdapter.setChapters(this.adapter, new ArrayList());
        }
        // Clearing in place keeps the list object the adapter already holds instead of swapping in
        // a new one.
        ChapterListAdapter.getChapters(this.adapter).clear();
        BookCatalog chapterList = this.chapterList;
        if (chapterList != null && chapterList.chapters != null) {
            ChapterListAdapter.getChapters(this.adapter).addAll(this.chapterList.chapters);
        }
        this.adapter.notifyDataSetChanged();
    }
}
