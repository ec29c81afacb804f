package app.novel.home;


/**
 * Gets the free-reading state of a book (BookShelfManager.fetchBookDetail), or null when there is
 * none.
 */
public interface ItemSelectedCallback {
    /**
     * freeInfo is null when the book has no free-reading state.
     */
    void onItemSelected(FreeInfo freeInfo);
}
