/*
 * Tests ChapterParser.loadChapters on text files written in GB18030 to the app's files dir. Each
 * chapter comes back with a title, a start offset just past its heading, an end offset where the
 * next heading begins, and a key built from the passed md5 and the chapter's index. The cases
 * cover text before the first heading, a heading split across the parser's read blocks, and empty
 * or missing files, which give null.
 */
package app.novel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** TXT chapter rule: ChapterParser splits a local .txt book at its "第…章" headings. */
@RunWith(RobolectricTestRunner.class)
public class ChapterParserTest {

    @Before
    public void startSdk() {
        NovelSDKApplication.getInstance().initIfNeed(RuntimeEnvironment.getApplication()); // as the SDK's screens start it
    }

    @Test
    public void splitsATxtBookAtChapterHeadings() throws Exception {
        // Offsets are counted in characters of the decoded text, since the expected values come
        // from String.indexOf on this string.
        String text = "山居笔记\n序言在此。\n第一章 初到\n正文一。\n他说第三次来。\n第十二章 归去\n正文二。\n";
        ChapterList list = ChapterParser.loadChapters("md5", write("book.txt", text), "local-1");

        assertEquals(3, list.getChapterCount()); // "第三次" is no heading
        ChapterEntry preface = list.getChapter(0), first = list.getChapter(1), second = list.getChapter(2);
        assertEquals("山居笔记", preface.title); // text before the first heading: titled by its first line
        assertEquals(0, preface.offset);
        // The preface runs from 0 up to where the first heading starts. The heading itself lies
        // between the preface's end and the first chapter's body.
        assertEquals(text.indexOf("第一章"), preface.endOffset);
        assertEquals("第一章 初到", first.title);
        assertEquals(text.indexOf("第一章 初到") + "第一章 初到".length(), first.offset); // the body starts after the heading
        assertEquals(text.indexOf("第十二章"), first.endOffset);
        assertEquals("第十二章 归去", second.title);
        // A key is the md5 argument, an underscore and the chapter index, so the third chapter
        // (index 2) is md5_2.
        assertEquals("md5_2", second.key);
        // The last chapter ends at text.length() - 1, the index of the trailing newline.
        assertEquals(text.length() - 1, second.endOffset);
    }

    @Test
    public void aBookOpeningWithAHeadingKeepsOneChapterPerKey() throws Exception {
        String text = "第一章 初到\n正文一。\n第二章 再来\n正文二。\n";
        ChapterList list = ChapterParser.loadChapters("md5", write("book2.txt", text), "local-2");

        // With a heading at offset 0 no preface chapter is made, so indexes and keys start at 0
        // with the first heading.
        assertEquals(2, list.getChapterCount());
        assertEquals("第一章 初到", list.getChapter(0).title);
        assertEquals("第一章 初到".length(), list.getChapter(0).offset);
        assertEquals("md5_0", list.getChapter(0).key);
        assertEquals(0, list.getChapter(0).index);
        assertEquals("md5_1", list.getChapter(1).key);
        assertEquals(1, list.getChapter(1).index);
    }

    @Test
    public void aHeadingAcrossTheReadBlocksStartsItsChapter() throws Exception {
        String head = "第一章 初到\n";
        StringBuilder body = new StringBuilder(head);
        // 4093 characters plus the three of "第二章" fill the first 4096-character block exactly, so
        // the heading's title is cut at the block edge.
        while (body.length() < 4093) {   // the file is read 4096 chars at a time
            body.append('文');
        }
        String text = body + "第二章 归去\n正文二。\n";   // "第二章" ends the first block, " 归去" begins the next
        ChapterList list = ChapterParser.loadChapters("md5", write("book4.txt", text), "local-4");

        assertEquals(2, list.getChapterCount());
        assertEquals("第二章 归去", list.getChapter(1).title);
        // The first chapter still ends at 4093, and the second starts past the whole heading, at
        // 4093 + 6 = 4099. So the heading is joined across the two blocks.
        assertEquals(4093, list.getChapter(0).endOffset);
        assertEquals(4093 + "第二章 归去".length(), list.getChapter(1).offset);
    }

    @Test
    public void missingOrEmptyFileGivesNoChapters() throws Exception {
        // An empty file, a path that does not exist and an empty path all give null rather than an
        // empty list.
        assertNull(ChapterParser.loadChapters("md5", write("empty.txt", ""), "local-3"));
        assertNull(ChapterParser.loadChapters("md5", write("empty.txt", "") + ".none", "local-3"));
        assertNull(ChapterParser.loadChapters("md5", "", "local-3"));
    }

    private static String write(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Each file is written in GB18030, and the returned path is what loadChapters receives.
        Files.write(file.toPath(), text.getBytes(Charset.forName("GB18030")));
        return file.getPath();
    }
}
