package com.smart.app.jijia.freenovel.reader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import action.BookActionManager;
import model.entity.Bookmark;

/** Reader job: ReadBookActivity opens a stored .txt book as the detail page opens it and shows its first page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn text is read from the legacy canvas
public class ReadBookActivityTest {

    @Test
    public void opensStoredTxtBookAtFirstPage() throws Exception {
        ReadBookActivity reader = open("reader-test-1", "天色已晚。\n\n  他推开了门。 ", "第二天。");

        String shown = shown(reader);
        assertTrue(shown, shown.startsWith("第1章|"));
        assertTrue(shown, shown.contains("|　　天色已晚。||　　他推开了门。|")); // paragraphs trimmed and indented, a blank line kept
        assertTrue(shown, shown.endsWith("1/2")); // the text page, then the chapter's ad page
    }

    @Test
    public void sideTapsTurnPagesIntoAChapterWhoseTextIsMissing() throws Exception {
        ReadBookActivity reader = open("reader-test-2", "甲", null);
        SeekBar progress = ((ReadBottomMenu) reader.findViewById(R.id.read_menu_bottom)).getReadProgress();
        assertTrue(progress.isEnabled());

        tap(reader, 0.9f);
        assertTrue(shown(reader).isEmpty()); // the ad page after the chapter's text: nothing of the book drawn
        tap(reader, 0.9f);
        String shown = shown(reader);
        assertTrue(shown, shown.startsWith("第2章|章节内容加载失败|"));
        assertFalse(progress.isEnabled());
        tap(reader, 0.1f);
        tap(reader, 0.1f);
        assertTrue(shown(reader).contains("|　　甲|"));
    }

    @Test
    public void bottomMenuNextChapterGoesOnAndStopsAtTheLast() throws Exception {
        ReadBookActivity reader = open("reader-test-next", "第一章正文", "第二章正文");
        tap(reader, 0.5f);
        View menu = reader.findViewById(R.id.read_menu_bottom);
        assertFalse(button(menu, "上一章").isEnabled());
        assertTrue(button(menu, "下一章").isEnabled());

        button(menu, "下一章").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reader).contains("|　　第二章正文|"));
        assertTrue(button(menu, "上一章").isEnabled());
        assertFalse(button(menu, "下一章").isEnabled());
    }

    private static View button(View panel, String text) {
        if (panel instanceof TextView && text.contentEquals(((TextView) panel).getText())) return panel;
        if (panel instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
                View found = button(((ViewGroup) panel).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bookWithoutChaptersShowsNoneAndHasNoCatalogue() throws Exception {
        ReadBookActivity reader = open("reader-test-empty");
        assertTrue(shown(reader).startsWith("暂无章节|"));
        tap(reader, 0.5f);
        click(reader.findViewById(R.id.read_menu_bottom), "目录");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    @Test
    public void volumeKeysTurnPagesUnlessSwitchedOff() throws Exception {
        ReadBookActivity reader = open("reader-test-keys", "一页。");
        SeekBar progress = ((ReadBottomMenu) reader.findViewById(R.id.read_menu_bottom)).getReadProgress();
        assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, progress.getProgress());
        assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, progress.getProgress());

        ReadSettings.getInstance().setVolumeButtonTurnPage(false);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, progress.getProgress());
    }

    private static boolean key(Activity reader, int code) {
        boolean consumed = reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    @Test
    public void moreSettingsTurnsOnAutomaticPageTurning() throws Exception {
        ReadBookActivity reader = open("reader-test-3", "一页。");
        tap(reader, 0.5f); // the centre opens the menu
        click(reader.findViewById(R.id.read_menu_bottom), "设置");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View more = reader.findViewById(R.id.moreSettingPop);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.findViewById(R.id.fabAutoPage).performClick();
        assertEquals("已经开启自动翻页", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reading_vsb_progress).getVisibility());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS); // one minute per page at speed 10: a turn every 6 s
        SeekBar progress = ((ReadBottomMenu) reader.findViewById(R.id.read_menu_bottom)).getReadProgress();
        assertEquals(1, progress.getProgress());

        // while it runs, the centre opens the auto-turn panel, whose stop button ends it
        tap(reader, 0.5f);
        View autoPanel = reader.findViewById(R.id.readAdjustPop);
        assertEquals(View.VISIBLE, autoPanel.getVisibility());
        click(autoPanel, "退出自动翻页");
        assertEquals("已经关闭自动翻页", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.reading_vsb_progress).getVisibility());
        tap(reader, 0.1f);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(0, progress.getProgress());
    }

    @Test
    public void nightButtonSwitchesTheReaderToNight() throws Exception {
        ActivityController<ReadBookActivity> controller = openController("reader-test-night", "一页。");
        tap(controller.get(), 0.5f);
        click(controller.get().findViewById(R.id.read_menu_bottom), "夜间");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReadSettings.getInstance().isNightTheme());

        View page = controller.get().findViewById(R.id.pageView); // the reader recreated for the night theme
        int background = ((ColorDrawable) page.getBackground()).getColor();
        assertEquals(Color.BLACK, background);
        ShadowLegacyCanvas drawn = draw(page);
        assertEquals("　　一页。", drawn.getDrawnTextEvent(2).text);
        assertNotEquals(background, drawn.getDrawnTextEvent(2).paint.getColor()); // the text stays readable
    }

    @Test
    public void backAsksOnceToShelveTheBookThenCloses() throws Exception {
        ReadBookActivity adding = open("reader-test-exit-1", "一页。");
        AlertDialog ask = pressBack(adding);
        assertEquals("喜欢这本书就加入书架吧", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已将书籍加入到书架", ShadowToast.getTextOfLatestToast());
        assertTrue(new BookshelfRepository().isInShelf("reader-test-exit-1"));
        assertTrue(adding.isFinishing());

        ReadBookActivity declining = open("reader-test-exit-2", "一页。");
        pressBack(declining).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new BookshelfRepository().isInShelf("reader-test-exit-2"));
        assertTrue(declining.isFinishing());

        // a book already in the shelf closes at once
        BookInfoBean inShelf = new BookInfoBean("reader-test-exit-3");
        inShelf.setName("测试书");
        new BookshelfRepository().addBook(inShelf);
        ReadBookActivity shelved = open("reader-test-exit-3", "一页。");
        Dialog before = ShadowDialog.getLatestDialog();
        shelved.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shelved.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aShelvedBookReopensWhereItWasLeft() throws Exception {
        BookInfoBean stored = new BookInfoBean("reader-test-resume");
        stored.setName("测试书");
        new BookshelfRepository().addBook(stored);
        ReadBookActivity reader = open("reader-test-resume", "第一章正文", "第二章正文");
        tap(reader, 0.9f);
        tap(reader, 0.9f); // past the ad page into chapter 2
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());

        BookInfoBean saved = null;
        for (BookInfoBean b : new BookshelfRepository().loadShelfBooks()) if (b.getBookId().equals("reader-test-resume")) saved = b;
        assertEquals(1, saved.getCurChapterIndex());
        assertEquals("第2章", saved.getCurChapterName());
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        BookActionManager.getInstance().openBook(shelf, saved, "bookshelf", BookActionManager.DEFAULT_OPEN_TYPE);
        ReadBookActivity again = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(again).contains("|　　第二章正文|"));
    }

    private static AlertDialog pressBack(ReadBookActivity reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        return ask;
    }

    @Test
    public void bookmarkDialogShowsTheChapterAndJumpsBackToIt() throws Exception {
        ReadBookActivity reader = open("reader-test-4", "第一章正文", "第二章正文");
        reader.findViewById(R.id.reading_iv_bookmark).performClick();
        assertEquals("添加书签", ShadowToast.getTextOfLatestToast());

        reader.showNoteDialog(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("第1章", ((TextView) dialog.findViewById(R.id.tvChapterName)).getText().toString());

        Bookmark mark = new Bookmark();
        mark.setChapterCount(1); // chapter index
        mark.setStatus(0); // page index
        mark.setCoverUrl("第2章");
        reader.showNoteDialog(mark);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChapterName).performClick();
        String shown = shown(reader);
        assertTrue(shown, shown.startsWith("第2章|") && shown.contains("|　　第二章正文|"));
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        ReadSettings.getInstance().setNightTheme(false);
        ReadSettings.getInstance().setVolumeButtonTurnPage(true);
    }

    /** Chapters stored for the book (text files where the reader reads them), then the reader as BookDetailActivity starts it. */
    public static ReadBookActivity open(String bookId, String... texts) throws Exception {
        return openController(bookId, texts).get();
    }

    public static ActivityController<ReadBookActivity> openController(String bookId, String... texts) throws Exception {
        for (int i = 0; i < texts.length; i++) {
            DatabaseHolder.getDaoSession().getBookChapterBeanDao().insert(new BookChapterBean(
                    null, "t", bookId, i, "c" + i, "第" + (i + 1) + "章", false, false, 0L, 0L));
            if (texts[i] != null) {
                File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chapters/" + bookId);
                dir.mkdirs();
                Files.write(new File(dir, i + ".txt").toPath(), texts[i].getBytes(StandardCharsets.UTF_8));
            }
        }
        BookInfoBean book = new BookInfoBean(bookId);
        book.setName("测试书");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadBookActivity.start(host, book, "detail");
        ActivityController<ReadBookActivity> reader = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    /** The texts the page view draws, in order, joined by "|". */
    public static String shown(Activity reader) {
        ShadowLegacyCanvas drawn = draw(reader.findViewById(R.id.pageView));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            out.append(i == 0 ? "" : "|").append(drawn.getDrawnTextEvent(i).text);
        }
        return out.toString();
    }

    private static ShadowLegacyCanvas draw(View page) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        return Shadow.extract(canvas);
    }

    /** A tap on the page at a fraction of its width, half way down. */
    public static void tap(Activity reader, float xFraction) {
        View page = reader.findViewById(R.id.pageView);
        float x = page.getWidth() * xFraction, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the word inside a panel: the click goes to the control that holds it. */
    public static void click(View panel, String text) {
        View control = button(panel, text);
        while (!control.hasOnClickListeners()) control = (View) control.getParent();
        assertTrue(text, control.getWidth() > 0 && control.getHeight() > 0 && control.isShown());
        control.performClick();
    }
}
