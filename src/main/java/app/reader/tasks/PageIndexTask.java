/*
 * Runnable that sets the current page to the stored index, on the reader view reached through the
 * request's callback owner.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class PageIndexTask implements Runnable {
    public final int index;
    public final ChapterRequest request;



    public PageIndexTask(ChapterRequest request, int index) {
        this.request = request;
        this.index = index;
    }

    @Override
    public void run() {
        LiteReaderView.setCurrentPage(this.request.reader.owner.readerView, this.index);
    }
}
