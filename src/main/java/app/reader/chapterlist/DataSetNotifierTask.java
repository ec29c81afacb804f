package app.reader.chapterlist;

/**
 * Does the same job as DataSetNotifier.
 */
public class DataSetNotifierTask implements Runnable {
    public final ChapterListAdapter2 adapter;

    public DataSetNotifierTask(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
