/*
 * Runnable that later selects the given row in the fragment's list, which scrolls the list to that
 * row.
 */
package app.chapter;

public class ScrollRunnable implements Runnable {
    public final int position;
    public final ChapterListFragment owner;

    public ScrollRunnable(ChapterListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        ChapterListFragment.getListView(this.owner).setSelection(this.position);
    }
}
