package shelfsync;

import app.novel.browser2.NovelAppHelper;
import app.reader.ReadProgress;
import novel.novel.sdk.shelf.base.ShelfManager;

/**
 * Keeps the shelf in step with the book the reader leaves: a book that is on the shelf is stored
 * again with its reading state; a book not on the shelf is left off it.
 */
public final class ShelfManagerCache {
    private ShelfManagerCache() {
    }

    public static void save(ReadProgress book) {
        // A missing book or id changes nothing on the shelf.
        if (book == null || book.id == null) {
            return;
        }
        ShelfManager shelf = ShelfManager.getInstance(NovelAppHelper.getContext());
        // Only a book already on the shelf is stored again; a book the user never shelved stays
        // off.
        if (shelf.contains(account.NovelUtils.parseLongOrDefault(book.id))) {
            shelf.addBook(book);
        }
    }
}
