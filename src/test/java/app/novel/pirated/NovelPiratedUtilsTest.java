/*
 * Opens a web-sourced shelf book through startHijackBook and checks the intent that results. That
 * intent carries the lite reader's view action and a ReadProgress extra built from the book id,
 * its name and the chapter id kept in the shelf entry JSON.
 */
package app.novel.pirated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.ReadProgress;
import sdk.service.TestSdkHost;

/** A shelf book read from a web site opens in the lite reader, at the chapter its shelf entry keeps. */
@RunWith(RobolectricTestRunner.class)
public class NovelPiratedUtilsTest {

    @Test
    public void aWebBookOpensInTheLiteReaderAtItsChapter() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        String entry = "{\"hijack_chapter_id\":\"https://example.invalid/book/3.html\",\"hijack_current_chapter_title\":\"Chapter 3\"}";

        NovelPiratedUtils.startHijackBook(4315647003L, "Web Tale", "", entry, "https://example.invalid/");
        // With an empty site script nothing is started, and this holds even before any settling.
        assertNull("no site script: nothing opens", shadowOf(app).getNextStartedActivity());

        // A non-empty script lets the launch go ahead. It passes through background work, so the
        // SDK is settled before the started activity is read.
        NovelPiratedUtils.startHijackBook(4315647003L, "Web Tale", "function(){}", entry, "https://example.invalid/");
        TestSdkHost.settle();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(LiteReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.reader.action.VIEW", reader.getAction());
        ReadProgress book = (ReadProgress) reader.getSerializableExtra(LiteReaderActivity.EXTRA_BOOK_INFO);
        // The numeric id arrives as its decimal string. chapterId is the entry's
        // hijack_chapter_id, not the site address passed as the last argument.
        assertEquals("4315647003", book.id);
        assertEquals("Web Tale", book.displayName);
        assertEquals("https://example.invalid/book/3.html", book.chapterId);
    }
}
