/*
 * Runnable that calls notifyDataSetChanged on the chapter-list adapter given at construction, each
 * time it is run.
 */
package app.reader.chapterlist;

public class DataSetNotifier implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public DataSetNotifier(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
