/*
 * Runnable that defers a locked catalog save to whatever thread runs it. Each run passes the same
 * catalog object and chapter id that were given at construction.
 */
package app.novel.reader;

import app.novel.Catalog;

/**
 * Saves the catalog together with the chapter id through account.NovelUtils.saveCatalogWithLock.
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
        account.NovelUtils.saveCatalogWithLock(this.novelInfo, this.chapterId);
    }
}
