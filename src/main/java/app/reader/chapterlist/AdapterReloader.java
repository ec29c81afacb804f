/*
 * Runnable that reapplies the adapter's stored selected chapter name by passing it to
 * selectChapter, with null as the second argument.
 */
package app.reader.chapterlist;

public class AdapterReloader implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public AdapterReloader(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.selectChapter(
                ExpandableChapterListAdapter.getSelectedName(adapter),
                null
        );
    }
}
