package app.reader.chapterlist;

/**
 * Reapplies the stored selected chapter name to the adapter.
 */
public class AdapterReloader implements Runnable {
    public final ChapterListAdapter2 adapter;

    public AdapterReloader(ChapterListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.selectChapter(
                ChapterListAdapter2.getSelectedName(adapter),
                null
        );
    }
}
