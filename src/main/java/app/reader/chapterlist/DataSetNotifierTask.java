/*
 * Runnable that calls notifyDataSetChanged on the adapter given at construction when run, doing
 * the same work as DataSetNotifier.
 */
package app.reader.chapterlist;

public class DataSetNotifierTask implements Runnable {
    public final ExpandableChapterListAdapter adapter;

    public DataSetNotifierTask(ExpandableChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
