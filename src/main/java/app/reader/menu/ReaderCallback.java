package app.reader.menu;

import app.reader.ReadProgress;
import reader.model.CatalogInfo;
import reader.model.Chapter;

/**
 * The host's data service as the reader's tasks call it (ReaderManager.dataServiceCallback). Each
 * call carries the token of a pending CompletionGate; the answer comes back through
 * ReaderManager.dataListener or sourceListener with the same token.
 */
public interface ReaderCallback {
    void loadOrganizedChapter(long token, ReadProgress info, CatalogInfo catalog, Chapter chapter, boolean fromDb);

    void loadChapterFromSourceList(long token, ReadProgress info, CatalogInfo catalog, Chapter chapter);

    void loadOrganizedCatalogTask(long token, ReadProgress info, CatalogInfo catalog);

    void onLoadOrganizedCatalog(long token, ReadProgress info, CatalogInfo catalog);

    void onBookChanged(long token, ReadProgress info);

    void onBookEvent(long token, ReadProgress info);

    void setReaderGid(long token);
}
