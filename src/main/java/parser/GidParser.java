package parser;

import app.novel.tasks.NovelBookShelfItemInfo;

/** Reads what a shelf item's gid tells about the book. */
public final class GidParser {
    private GidParser() {
    }

    /**
     * Whether the item is a book of the voice player: the player stores its books on the shelf
     * under the negated gid (download.task.NovelTaskManager.updateTask), so these items have a
     * gid below 0.
     */
    public static boolean isVipBook(NovelBookShelfItemInfo book) {
        // A null item is not such a book, and neither is a gid of 0.
        return book != null && book.gid < 0L;
    }
}
