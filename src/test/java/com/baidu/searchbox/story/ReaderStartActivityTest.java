package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.novel2.NovelBookInfo2;
import app.reader.task2.TaskDispatcher;
import book.BookModel;
import sdk.service.TestSdkHost;

/**
 * Job: the SDK's entry to the reader opens an online book of the server in the reading screen;
 * once the book has settled, its chapters turn both ways and a tap in the page's middle shows the
 * reader's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartActivityTest {

    @Test
    public void anOnlineBookOpensInTheReaderAndItsChaptersTurn() throws Exception {
        TestSdkHost.startWithStandIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("1001", "青云剑歌", 1, "", ""));

        ReaderStartActivity trampoline = Robolectric.buildActivity(ReaderStartActivity.class, start).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());

        ActivityController<FBReader> controller = Robolectric.buildActivity(FBReader.class, reader).setup();
        FBReader screen = controller.get();
        awaitChapters(screen, 1);
        BookModel model = screen.engine.getTextModel();
        assertFalse(screen.isFinishing());
        assertEquals("第三章 问剑", model.getChapterTitle(2));        // the server's catalogue
        assertEquals(0, screen.engine.mainView.currentPage.chapterIndex);
        assertEquals("青云山下有个小村，村口住着少年陆青云。", model.createPage(0, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));

        tap(screen, 9);                                              // the chapter's end: the next one is fetched
        awaitChapters(screen, 2);
        tap(screen, 9);
        assertEquals(1, screen.engine.mainView.currentPage.chapterIndex);
        assertEquals("山门前排着长队，少年们都想拜入青云山。", model.createPage(1, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
        tap(screen, 1);                                              // back to the first chapter's end
        assertEquals(0, screen.engine.mainView.currentPage.chapterIndex);

        assertFalse(screen.menu().isMenuShowing());
        tap(screen, 5);                                              // the page's middle: the menu slides in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(screen.menu().isMenuShowing());

        controller.pause().stop().destroy();
    }

    /**
     * Waits until the reader's book holds the text of this many chapters, the book is not to be
     * opened again for a catalogue that has just come (a first opening asks the server twice), and
     * the book has settled, as a user reads the page before turning it.
     */
    public static void awaitChapters(FBReader screen, int count) throws Exception {
        TestSdkHost.await(() -> screen.engine.getTextModel().modelList.size() >= count && !DataServiceCallbackImpl.reloadCatalog);
        assertEquals(count, screen.engine.getTextModel().modelList.size());
        awaitSettled();
    }

    /**
     * Waits until the book has settled: the reader's task thread has run what the book's opening
     * queued (its catalogue, its chapter and the last-page request, which the host answers) and
     * waits for more.
     */
    public static void awaitSettled() throws Exception {
        TaskDispatcher tasks = TaskDispatcher.instance;
        TestSdkHost.await(() -> !tasks.reader.pending && tasks.handler.isIdle() && tasks.handler.queue.totalSize() == 0
                && tasks.handler.getState() == Thread.State.WAITING);
    }

    /** Taps the page at tenths of its width from the left, halfway down. */
    public static void tap(FBReader screen, int tenths) throws Exception {
        int x = screen.widget.getWidth() * tenths / 10, y = screen.widget.getHeight() / 2;
        screen.widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        TestSdkHost.settle();
    }
}
