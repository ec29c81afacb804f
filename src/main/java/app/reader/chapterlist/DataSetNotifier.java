package app.reader.chapterlist;

/**
 * Posts a data change notification to the adapter.
 */
public class DataSetNotifier implements Runnable {
    public final ChapterListAdapter2 adapter;

    public DataSetNotifier(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
