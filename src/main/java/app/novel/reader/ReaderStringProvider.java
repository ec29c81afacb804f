/*
 * Supplies the web container's current url for the reader callback, both as text and as page data.
 * Either call returns null when the callback has no web container.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import messaging.TextSource;
import webpage.PageDataSource;

public class ReaderStringProvider extends TextSource implements PageDataSource {
    public final NovelCoreReaderManagerCallbackImpl readerCallback;

    public ReaderStringProvider(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl) {
        this.readerCallback = novelCoreReaderManagerCallbackImpl;
    }

    @Override
    public String getText() {
        // The container is looked up twice, once for the check and once for the url.
        if (NovelCoreReaderManagerCallbackImpl.getWebContainer(readerCallback) != null) {
            return NovelCoreReaderManagerCallbackImpl.getWebContainer(readerCallback).getUrl();
        }
        return null;
    }

    /** The browser reads the same url as the page's data. */
    @Override
    public String getData() {
        return getText();
    }
}
