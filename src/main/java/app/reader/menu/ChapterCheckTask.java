/*
 * Checks whether the catalog has a model that starts exactly at chapterIndex, and asks the
 * controller to reload that chapter when it does not. Exceptions are caught and logged, so the
 * runnable never throws.
 */
package app.reader.menu;

import book.BookModel;
import app.book.ChapterLocation;
import app.reader.controller.ReaderController;

public final class ChapterCheckTask implements Runnable {
    public final int chapterIndex;

    public ChapterCheckTask(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        try {
            BookModel catalog = ReaderUtility.getCatalogData();
            ReaderController controller = ReaderUtility.getReaderController();
            if (catalog == null || controller == null) {
                return;
            }

            int modelIndex = catalog.findContainingModel(chapterIndex);
            ChapterLocation location = catalog.getModel(catalog.findContainingModel(chapterIndex));

            // A reload happens if no model contains the index (-1), the lookup gives null, or the
            // containing model starts elsewhere; for example, index 5 inside a model whose
            // chapterOffset is 3 reloads.
            if (modelIndex == -1 || location == null || chapterIndex != location.chapterOffset) {
                controller.reloadChapter(chapterIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
