package shelfsync;

import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;

import app.novel.browser2.NovelAppHelper;

/**
 * Keeps the shelf in step with the book the reader leaves: a book of the shelf gets its last
 * reading position stored.
 */
public final class ShelfManagerCache {
    private ShelfManagerCache() {
    }

    public static void save(ReadProgress book) {
        if (book == null || book.id == null) {
            return;
        }
        ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(book);
    }
}
