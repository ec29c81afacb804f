package app.novel.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.novel.Catalog;
import app.novel.Chapter;
import sdk.service.TestSdkHost;

/** The reader's catalog: the server's chapter-list reply becomes the book's chapters (ChapterTask2's parser). */
@RunWith(RobolectricTestRunner.class)
public class ChapterTask2Test {

    private static String reply(String dataset) {
        return "{\"errno\":0,\"data\":{\"novel\":{\"chapter\":{\"dataset\":" + dataset + "}}}}";
    }

    @Test
    public void aCatalogReplyGivesTheChaptersWithTheirPaidFlags() {
        TestSdkHost.start();
        ChapterTask2 task = new ChapterTask2(4315647001L, "");
        Catalog catalog = task.parseBody(reply("[{\"items\":["
                + "{\"ctsrc\":\"src1\",\"title\":\"Chapter 1\",\"cid\":\"4315647001|1\"},"
                + "{\"title\":\"no source\"},"
                + "{\"ctsrc\":\"src3\",\"title\":\"Chapter 3\",\"cid\":\"4315647001|3\",\"free\":\"0\",\"purchase\":0}],"
                + "\"isUpdateAll\":2,\"cpsrc\":\"cp\"}]"));

        List<Chapter> chapters = catalog.getChapters();
        assertEquals(2, chapters.size());
        assertEquals("Chapter 1", chapters.get(0).getTitle());
        assertEquals("4315647001|1", chapters.get(0).getCid());
        assertTrue("free unless the reply says otherwise", chapters.get(0).isFree());
        assertEquals("Chapter 3", chapters.get(1).getTitle());
        assertFalse(chapters.get(1).isFree());
        assertEquals("cp", catalog.getCpSrc());
        assertFalse(catalog.isUpdateAll());
        assertEquals("1", catalog.getFree());

        assertEquals(0, task.parseBody(reply("[{\"items\":[],\"isUpdateAll\":1}]")).getChapters().size());
        assertTrue(task.parseBody(reply("[{\"items\":[],\"isUpdateAll\":1}]")).isUpdateAll());
        assertNull("no items", task.parseBody(reply("[{\"cpsrc\":\"cp\"}]")));
        assertNull("an error reply", task.parseBody("{\"errno\":3,\"data\":{}}"));
        assertNull("not JSON", task.parseBody("<html>"));
    }
}
