/*
 * Drives the book page's JS follow call with a JSON payload whose follow field is "1" to add the
 * book and "0" to remove it. After each call the test settles the SDK's background work, then
 * checks the shelf store and the latest toast.
 */
package app.novel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.novel.store.BookDataStore;
import sdk.service.TestSdkHost;

/** The book page's shelf button (its JS follow call): the book goes onto the shelf and off it again. */
@RunWith(RobolectricTestRunner.class)
public class NovelJavaScriptInterfaceTest {

    @Test
    public void followPutsTheBookOnTheShelfAndUnfollowTakesItOff() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        NovelJavaScriptInterface page = new NovelJavaScriptInterface(app, null);
        String follow = "{\"gid\":\"4315647005\",\"name\":\"Hill Book\",\"newchapter\":\"Chapter 5\",\"cpsrc\":\"cp\",\"follow\":\"1\"}";

        // follow returns true once the payload is accepted. The shelf write itself finishes later,
        // hence the settle before reading the store.
        assertTrue(page.follow(follow));
        TestSdkHost.settle();
        assertEquals("Hill Book", BookDataStore.getInstance().getAllBooks().get(4315647005L).bookName);
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());

        // The same payload with follow "0" takes the book off again and leaves the store empty.
        assertTrue(page.follow(follow.replace("\"follow\":\"1\"", "\"follow\":\"0\"")));
        TestSdkHost.settle();
        assertTrue(BookDataStore.getInstance().getAllBooks().isEmpty());
        assertEquals(app.getString(R.string.novel_del_from_shelf), ShadowToast.getTextOfLatestToast());

        // A gid of 0 or a missing name makes follow return false. The settle and empty-store check
        // afterwards show that neither call wrote anything.
        assertFalse("no book id", page.follow(follow.replace("4315647005", "0")));
        assertFalse("no name", page.follow("{\"gid\":\"4315647006\",\"follow\":\"1\"}"));
        TestSdkHost.settle();
        assertTrue(BookDataStore.getInstance().getAllBooks().isEmpty());
    }
}
