package app.novel.reader;

import app.novel.Catalog;

/**
 * Saves the catalog together with the chapter id through NovelUtils.saveCatalogWithLock.
 */
public final class ChapterUpdateRunnable implements Runnable {
    public final String chapterId;
    public final Catalog novelInfo;

    public ChapterUpdateRunnable(Catalog catalog, String chapterId) {
        this.novelInfo = catalog;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        NovelUtils.saveCatalogWithLock(this.novelInfo, this.chapterId);
    }
}
