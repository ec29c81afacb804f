package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.service.TestSdkHost.awaitChapters;
import static sdk.service.TestSdkHost.tapPage;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.novel2.NovelBookInfo2;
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
        // The book to open is the server's book "1001".
        start.putExtra("book_info", new NovelBookInfo2("1001", "青云剑歌", 1, "", ""));

        ReaderStartActivity trampoline = Robolectric.buildActivity(ReaderStartActivity.class, start).setup().get();
        // The entry activity only forwards to the reader and then finishes.
        assertTrue(trampoline.isFinishing());
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());

        ActivityController<FBReader> controller = Robolectric.buildActivity(FBReader.class, reader).setup();
        FBReader screen = controller.get();
        // Waits until the first chapter has loaded.
        awaitChapters(screen, 1);
        BookModel model = screen.engine.getTextModel();
        assertFalse(screen.isFinishing());
        // Index 2 is the third chapter; the title comes from the server's catalogue before that
        // chapter is fetched.
        assertEquals("第三章 问剑", model.getChapterTitle(2));        // the server's catalogue
        assertEquals(0, screen.engine.mainView.currentPage.chapterIndex);
        // Chapter 0 is the first one; its page must start with the server's text.
        assertEquals("青云山下有个小村，村口住着少年陆青云。", model.createPage(0, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));

        tapPage(screen, 9);                                              // the chapter's end: the next one is fetched
        awaitChapters(screen, 2);
        tapPage(screen, 9);
        assertEquals(1, screen.engine.mainView.currentPage.chapterIndex);
        assertEquals("山门前排着长队，少年们都想拜入青云山。", model.createPage(1, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
        // Tap region 9 turns forward and region 1 turns back.
        tapPage(screen, 1);                                              // back to the first chapter's end
        assertEquals(0, screen.engine.mainView.currentPage.chapterIndex);

        assertFalse(screen.menu().isMenuShowing());
        tapPage(screen, 5);                                              // the page's middle: the menu slides in
        // Gives the menu's slide-in 250 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(screen.menu().isMenuShowing());

        // The reader is torn down in the usual order: pause, stop, then destroy.
        controller.pause().stop().destroy();
    }
}
