/*
 * Loads a generated two-chapter text book through BookModelLoadTask into a BookModel, lays it out
 * in a ReaderTextPageView with a 300 by 200 page, and turns pages in both directions. The first
 * chapter has a title and thirty short lines, enough to span several pages. The second has only a
 * title and one line. The tests check that onPageTurn returns false at each end of the book and
 * that neighbouring pages share their boundary cursor. They also check that turning back into
 * chapter 0 lands on its last page and that getPositionString restores the same page through
 * gotoPosition.
 */
package reader.text.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import account.NovelUtils;
import app.reader.task.CacheTask;
import app.reader.task2.BookModelLoadTask;
import book.BookModel;
import layout.PageLayoutResult;
import reader.text.model.BookIdentity;
import reader.text.model.ChapterPosition;
import sdk.service.TestSdkHost;

/** The reader engine turns the pages of a loaded local book forward and back, across chapters. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTextPageViewTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ReaderTextPageView view;

    @Before
    public void openBook() throws Exception {
        TestSdkHost.start();
        NovelUtils.initReaderManager();
        StringBuilder text = new StringBuilder("第一章 开端\n");
        // The lines are numbered 0 to 29, so the last paragraph of chapter 0 is the line with 29.
        for (int i = 0; i < 30; i++) {
            text.append("第").append(i).append("句话写在这里。\n");
        }
        text.append("第二章 归来\n她回来了！\n");
        File file = tmp.newFile("book.txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        Book book = new Book("paging-1", "书", null, BookIdentity.PLAIN_OFFLINE,
                new JSONObject().put("file_path", file.getPath()).toString());
        BookModel model = new BookModel(book.getNovelId(), "zh", BookIdentity.PLAIN_OFFLINE);
        // The load task gets a listener that ignores every event, and it is run before the view
        // receives the model.
        new BookModelLoadTask(RuntimeEnvironment.getApplication(),
                CacheTask.buildFileKey(book.getNovelId(), BookIdentity.PLAIN_OFFLINE, 2, true),
                book, model, false, (ev, args) -> { }).execute();

        // The view is built with a null argument and never attached; only its paging calls are
        // used.
        view = new ReaderTextPageView(null);
        view.setTextModel(model);
        // The page size decides how many pages chapter 0 takes, and the test only needs that count
        // to be more than one.
        view.setLayoutResult(new PageLayoutResult(300, 200));
    }

    @Test
    public void pagesTurnForwardAndBackAcrossChapters() {
        view.gotoPosition(0, BookModel.formatPosition(0, 0, 0));
        assertTrue(view.isReady());
        assertFalse(view.onPageTurn(ChapterPosition.previous));      // nothing before the first page
        String firstEnd = view.getCurrentPage().endCursor.toString();

        assertTrue(view.onPageTurn(ChapterPosition.next));
        assertEquals(firstEnd, view.getCurrentPage().startCursor.toString());   // the next page goes on where it ended
        assertTrue(view.onPageTurn(ChapterPosition.previous));
        // Turning back returns to the first page, whose start cursor prints as "0:0:0".
        assertEquals("0:0:0", view.getCurrentPage().startCursor.toString());

        int turns = 0;
        // The loop stops when the position leaves chapter 0 or a turn fails, so turns counts the
        // pages up to the first page of chapter 1.
        while (view.getPosition(ChapterPosition.current) == 0 && view.onPageTurn(ChapterPosition.next)) {
            turns++;
        }
        assertTrue(turns > 1);                                       // the chapter takes several pages
        // The loop ended on a turn that succeeded, so the current page is in chapter 1.
        assertEquals(1, view.getCurrentPage().chapterIndex);
        assertEquals("第二章 归来", view.getChapterTitle(view.findChapterEntry(null, view.getCurrentPage())));
        assertFalse(view.onPageTurn(ChapterPosition.next));          // the book's end

        assertTrue(view.onPageTurn(ChapterPosition.previous));       // back to chapter 0's last page
        assertEquals(0, view.getCurrentPage().chapterIndex);
        // reachedEnd marks the page that ends its chapter.
        assertTrue(view.getCurrentPage().reachedEnd);
        // That page ends in the last generated line.
        assertEquals("第29句话写在这里。", view.getCurrentPage().endCursor.paragraph.getText(0));

        String saved = view.getPositionString();                     // the reading position kept for the book
        String start = view.getCurrentPage().startCursor.toString();
        view.gotoPosition(0, BookModel.formatPosition(0, 0, 0));
        // Jumping to the book's start first shows that the restore comes from the saved string,
        // not from the page already shown.
        view.gotoPosition(0, saved);
        assertEquals(start, view.getCurrentPage().startCursor.toString());
    }

    @Test
    public void pageTwoOnFollowsTheNextPage() {
        view.gotoPosition(0, BookModel.formatPosition(0, 0, 0));
        // getPageByDirection computes a page relative to the current one without turning, so both
        // lookups start from the first page.
        String nextEnd = view.getPageByDirection(ChapterPosition.next).endCursor.toString();
        // more_next is the page after next, so it starts where the next page ends.
        assertEquals(nextEnd, view.getPageByDirection(ChapterPosition.more_next).startCursor.toString());
    }
}
