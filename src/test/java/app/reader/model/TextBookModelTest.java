/*
 * Writes small text books to a temporary folder, opens them through TextBookModel and checks the
 * PlainTextModel it builds. Blank lines and ideographic indents are dropped, and chapters are
 * found from their title lines. GBK and BOM-prefixed input are read, and so is a paragraph longer
 * than one storage chunk. TextBookModel.create parses a book, while the constructor with false
 * reads back what is already cached or parses it chapter batch by chapter batch through
 * continueParse. Files with no text or no file at all throw IllegalStateException.
 */
package app.reader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.book.BookDirectory;
import app.book.CachedCharStorage;
import app.book.PlainTextModel;
import sdk.service.TestSdkHost;
import text.Paragraph;

/** The reader engine opens a local plain text book into its text model (paragraphs and chapters). */
@RunWith(RobolectricTestRunner.class)
public class TextBookModelTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    /**
     * Each book gets its own file named after its id, so tests never share content; the same id is
     * what its parsed model is cached under.
     */
    private Book book(String id, byte[] content) throws Exception {
        File file = tmp.newFile(id + ".txt");
        Files.write(file.toPath(), content);
        return new Book(ZLFile.createFileByPath(file.getPath()), id);
    }

    @Test
    public void aLocalTxtBookOpensAsParagraphsAndChapters() throws Exception {
        // The text mixes CRLF and LF endings, a blank line and two leading U+3000 indents. The
        // five paragraphs left are the two titles and the three body lines.
        Book book = book("local-1", ("第一章 开端\r\n\u3000\u3000天亮了。\r\n\r\n他走了 out.\n"
                + "第二章 归来\n她回来了！\n").getBytes("UTF-8"));

        PlainTextModel model = (PlainTextModel) TextBookModel.create(book, true).getTextModel();

        assertEquals(5, model.getParagraphsNumber());            // blank lines dropped
        assertEquals("天亮了。", new String(Paragraph.of(model, 1).text));   // indents trimmed
        BookDirectory chapters = model.getBookDirectory();
        assertEquals(2, chapters.getChapterCount());
        assertEquals("第一章 开端", chapters.getText(0));
        assertEquals("第二章 归来", chapters.getText(1));
        // The second title is paragraph 3 (0 is the first title, 1 and 2 its body lines), so
        // chapter 1 starts there and paragraph 4 belongs to it.
        assertEquals(3, chapters.getParagraphIndex(1));
        assertEquals("第二章 归来", model.getCurrentChapter(4));
        // The storage file prefix must lie under the parent of the external files directory,
        // inside the app's own storage area.
        assertTrue(((CachedCharStorage) model.storage).prefix.startsWith(        // kept in the app's own files
                RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParent()));

        // The constructor with false does not parse; mInit being true shows it found the cache
        // that create just wrote.
        TextBookModel reopened = new TextBookModel(book, false);     // read back from the cache
        assertTrue(reopened.mInit);
        assertEquals("她回来了！", new String(Paragraph.of(reopened.getTextModel(), 4).text));
    }

    @Test
    public void gbkTextTitlelessTextAndLongParagraphsAreRead() throws Exception {
        // The bytes are GBK, not UTF-8, and the Chinese title and body must still come out intact
        // without the encoding being named.
        PlainTextModel gbk = (PlainTextModel) TextBookModel.create(
                book("gbk", "第1章 雪\n下雪了\n".getBytes("GBK")), true).getTextModel();
        assertEquals("下雪了", new String(Paragraph.of(gbk, 1).text));
        assertEquals("第1章 雪", gbk.getBookDirectory().getText(0));

        PlainTextModel plain = (PlainTextModel) TextBookModel.create(
                book("plain", "\uFEFFOnce upon a time\nthe end\n".getBytes("UTF-8")), true).getTextModel();
        assertEquals(1, plain.getBookDirectory().getChapterCount());   // titled by its first line
        assertEquals("Once upon a time", plain.getBookDirectory().getText(0));

        // 40000 characters cycling a to z make one paragraph long enough to cross a chunk boundary
        // of the char storage.
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 40000; i++) {
            longLine.append((char) ('a' + i % 26));
        }
        PlainTextModel big = (PlainTextModel) TextBookModel.create(
                book("big", ("x\n" + longLine + "\nlast\n").getBytes("UTF-8")), true).getTextModel();
        assertEquals(longLine.toString(), new String(Paragraph.of(big, 1).text));   // spans two chunks
        assertEquals("last", new String(Paragraph.of(big, 2).text));
        // getTextLength(2) is the running length through paragraph 2: 1 for "x", 40000 for the
        // long line and 4 for "last".
        assertEquals(1 + 40000 + 4, big.getTextLength(2));
    }

    @Test
    public void aBigBookParsesInBatchesOfChaptersAndBadFilesFail() throws Exception {
        // Three chapters with one body line each; with the threshold of 2 set below, they split
        // into a batch of two chapters and a batch of one.
        Book book = book("batches", "第一章 A\na\n第二章 B\nb\n第三章 C\nc\n".getBytes("UTF-8"));
        TextBookModel loader = new TextBookModel(book, false);
        assertFalse(loader.mInit);                                   // nothing cached yet
        assertNull(loader.getTextModel());
        // Set before the first continueParse, since it limits how many chapters each call parses.
        loader.setAnalyzeChapterThreshold(2);

        TextBookModel.continueParse(loader);
        assertFalse(loader.mInit);
        assertEquals(2, loader.getTextModel().getBookDirectory().getChapterCount());
        // Renaming the novel id before the next batch makes that batch cache under the new id, so
        // the first batch stays readable under "batches", as checked below.
        book.setNovelId("batches-2");                                // each batch is cached under its own id
        TextBookModel.continueParse(loader);
        // mInit turns true only after the last batch, and the text model then holds just that
        // batch's single chapter.
        assertTrue(loader.mInit);
        assertEquals(1, loader.getTextModel().getBookDirectory().getChapterCount());
        assertEquals("第三章 C", loader.getTextModel().getBookDirectory().getText(0));
        assertEquals("第一章 A", new TextBookModel(new Book(book.File, "batches"), false)
                .getTextModel().getBookDirectory().getText(0));

        try {
            // Only a space, an ideographic space and line breaks: no paragraph survives, so create
            // throws.
            TextBookModel.create(book("empty", " \n\u3000\n".getBytes("UTF-8")), true);
            fail("a book without text opens");
        } catch (IllegalStateException expected) {
        }
        try {
            // The path names a file that was never created.
            TextBookModel.create(new Book(ZLFile.createFileByPath(tmp.getRoot() + "/gone.txt"), "gone"), true);
            fail("a missing file opens");
        } catch (IllegalStateException expected) {
        }
    }
}
