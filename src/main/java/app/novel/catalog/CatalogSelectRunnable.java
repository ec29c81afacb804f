/*
 * Deferred task that moves the catalog's chapter list selection to the captured position and
 * redraws the list; the list must already exist when the task runs.
 */
package app.novel.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

public class CatalogSelectRunnable implements Runnable{
    public final CatalogView view;
    public final int position;
    public CatalogSelectRunnable(CatalogView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        CatalogView.getChapterListView(view).setSelection(position);
        CatalogView.getChapterListView(view).invalidate();
    }
}
