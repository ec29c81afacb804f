/*
 * Runnable that expands one group of the adapter's list view and then selects list position
 * groupPosition + selectionOffset; for example, group 4 with offset 1 selects position 5.
 */
package app.reader.chapterlist;

public class GroupExpander implements Runnable {
    public final ExpandableChapterListAdapter adapter;
    public final int groupPosition;
    public final int selectionOffset;

    public GroupExpander(ExpandableChapterListAdapter adapter, int groupPosition, int selectionOffset) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.selectionOffset = selectionOffset;
    }

    @Override
    public void run() {
        ExpandableChapterListAdapter.getListView(adapter).expandGroup(groupPosition);
        ExpandableChapterListAdapter.getListView(adapter).setSelection(
                groupPosition + selectionOffset
        );
    }
}
