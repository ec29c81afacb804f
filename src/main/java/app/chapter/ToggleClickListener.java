/*
 * Reverses the chapter list's sort order when the header is clicked, as long as the fragment has
 * an adapter.
 */
package app.chapter;

import android.view.View;

import chapter.ChapterSortHeader;

public class ToggleClickListener implements View.OnClickListener {
    public final ChapterSortHeader item;
    public final ChapterListFragment owner;

    public ToggleClickListener(ChapterListFragment owner, ChapterSortHeader item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ChapterListFragment.getChapterAdapter(this.owner) != null) {
            // The fragment's flag is read before it is flipped below, so both end up with the same
            // value. Example: ascending true sets the adapter to false, and then the fragment to
            // false.
            ChapterListFragment.getChapterAdapter(this.owner).setAscending(!ChapterListFragment.isAscending(this.owner));
            ChapterListFragment.getChapterAdapter(this.owner).notifyDataSetChanged();
            ChapterListFragment.setAscending(this.owner, !ChapterListFragment.isAscending(this.owner));
            // Redraws the header to show the new order.
            ChapterListFragment.updateSortHeader(this.owner, this.item);
        }
    }
}
