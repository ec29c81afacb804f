/*
 * Runs BookModelLoadTask on a BookModel built for an offline plain-text book, and reads the
 * results as soon as execute returns. It checks the event code reported through the callback and
 * the state the model is left in. Code 0 means loaded with the directory ready. Code 1 covers a
 * book with no id or no known file path, and code 4 a file that cannot be read; in both failure
 * cases the model is left paused. After a first load the book reopens from its saved index and
 * text even with the source file deleted, and a book over 200 chapters is split across more than
 * one model.
 */
package app.reader.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.NovelUtils;
import book.BookModel;
import reader.text.model.BookIdentity;
import sdk.service.TestSdkHost;
import text.WordCursor;

/** The reader engine loads a local .txt book (the offline load task ReaderController dispatches) into its book model. */
@RunWith(RobolectricTestRunner.class)
public class BookModelLoadTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every load's callback appends its event code here, so tests read the codes of their loads in
     * call order by index.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void startReader() {
        TestSdkHost.start();
        NovelUtils.initReaderManager();
    }

    private BookModel load(Book book) {
        // The state is keyed by the book's novel id, language zh and the offline plain-text
        // identity, the same id and identity the file key below is built from.
        BookModel state = new BookModel(book.getNovelId(), "zh", BookIdentity.PLAIN_OFFLINE);
        // The cache key comes from CacheTask.buildFileKey with the same id and identity, so a
        // second load of the same book finds what the first one saved.
        new BookModelLoadTask(RuntimeEnvironment.getApplication(),
                app.reader.task.CacheTask.buildFileKey(book.getNovelId(), BookIdentity.PLAIN_OFFLINE, 2, true),
                book, state, false, (ev, args) -> events.add(ev)).execute();
        return state;
    }

    @Test
    public void aLocalTxtBookLoadsItsChaptersAndText() throws Exception {
        File file = tmp.newFile("book.txt");
        Files.write(file.toPath(), "第一章 开端\n天亮了。\n第二章 归来\n她回来了！\n".getBytes("UTF-8"));
        // as the reader opens a shelf book: the host's data service answers the file path from its record
        Book book = new Book("txt-1", "书", null, BookIdentity.PLAIN_OFFLINE,
                new JSONObject().put("file_path", file.getPath()).toString());

        // The file path reaches the load only through the file_path field of the JSON record given
        // to the Book.
        BookModel state = load(book);

        assertEquals(0, (int) events.get(0));                       // loaded
        assertTrue(state.isDirectoryReady());
        assertFalse(state.paused);
        assertEquals("第二章 归来", state.getChapterTitle(1));
        // The first argument 1 picks the body line after the chapter's title line, which is
        // paragraph 0 of the chapter.
        WordCursor start = state.createPage(1, BookModel.formatPosition(1, 0, 0));
        assertEquals("她回来了！", start.paragraph.getText(0));

        // With the source gone, the second load can only succeed from what the first load saved.
        assertTrue(file.delete());
        BookModel again = load(book);                                // the second open reads the saved index and text
        assertEquals(0, (int) events.get(1));
        assertEquals("第一章 开端", again.getChapterTitle(0));
        assertEquals("天亮了。", again.createPage(0, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
    }

    @Test
    public void aBookWithoutIdPathOrReadableFileLeavesTheReaderPaused() throws Exception {
        // An empty novel id is enough to fail with code 1, even though the file exists.
        BookModel noId = load(new Book(ZLFile.createFileByPath(tmp.newFile("a.txt").getPath()), ""));
        assertEquals(1, (int) events.get(0));
        assertTrue(noId.paused);

        // An empty JSON record carries no file_path, which also ends in code 1.
        BookModel noPath = load(new Book("nopath-1", "书", null, BookIdentity.PLAIN_OFFLINE, "{}"));
        assertEquals(1, (int) events.get(1));                        // the host knows no file for it
        assertTrue(noPath.paused);

        // A path to a file never created gives code 4, not 1, and no page can be made from the
        // paused model.
        BookModel missing = load(new Book(ZLFile.createFileByPath(tmp.getRoot() + "/gone.txt"), "gone-1"));
        assertEquals(4, (int) events.get(2));
        assertTrue(missing.paused);
        assertNull(missing.createPage(0, BookModel.formatPosition(0, 0, 0)));
    }

    @Test
    public void aBookOfOver200ChaptersLoadsInBatchesAndReopensFromTheCache() throws Exception {
        StringBuilder text = new StringBuilder();
        // 205 chapters, each a title line and one body line, which is five more than the first
        // batch takes.
        for (int i = 1; i <= 205; i++) {
            text.append("第").append(i).append("章 题").append(i).append("\n正文").append(i).append("。\n");
        }
        File file = tmp.newFile("long.txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        Book book = new Book(ZLFile.createFileByPath(file.getPath()), "txt-long");

        BookModel state = load(book);
        assertEquals(2, state.modelList.size());                     // 200 chapters, then the other 5
        // Chapter indexes run across batches: index 202 is chapter 203, which lives in the second
        // model.
        assertEquals("第203章 题203", state.getChapterTitle(202));
        assertEquals("正文203。", state.createPage(202, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
        // Index 199 is the last chapter of the first batch, so both sides of the batch boundary
        // are read.
        assertEquals("正文200。", state.createPage(199, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));

        assertTrue(file.delete());
        BookModel again = load(book);
        // Only the newest event is checked, because events also still holds the first load's code.
        assertEquals(0, (int) events.get(events.size() - 1));
        assertEquals("正文205。", again.createPage(204, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
    }
}
