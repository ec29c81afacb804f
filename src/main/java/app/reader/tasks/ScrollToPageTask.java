/*
 * Runnable posted with a delay by PageLoadCallback; it shows that callback's chapter on the
 * callback's reader view.
 */
package app.reader.tasks;

// 滚动到指定页面的Runnable，确保UI显示指定章节
public class ScrollToPageTask implements Runnable {
    public final PageLoadCallback loader;

    public ScrollToPageTask(PageLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // 显示指定索引的章节页面
        loader.view.showChapter(loader.chapterIndex);
    }
}
