/*
 * Exercises ReadBookActivity through the entry point the detail page uses. openController starts a
 * plain host activity, calls ReadBookActivity.start with a book, and builds the reader from the
 * Intent that call produced, with StandIn serving chapters and RxJava io work run on the calling
 * thread. Assertions read what the page view actually draws: shown renders the page into a bitmap
 * on a legacy canvas and joins the recorded texts with |. Touches come from tap at a fraction of
 * the page width: 0.9 turns forward, 0.1 turns back and 0.5 opens the menu. click finds a menu
 * control by its label, and @After puts the process-wide ReadSettings back and resets RxJava.
 */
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
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.Taps;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import action.BookActionManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;

/** Reader job: ReadBookActivity opens a book of the book server as the detail page opens it and shows its first page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn text is read from the legacy canvas
public class ReadBookActivityTest {

    @Test
    public void opensServerBookAtFirstPage() throws Exception {
        ReadBookActivity reader = open("1001");

        String shown = shown(reader);
        // The chapter title is drawn twice before the first paragraph, so the expected prefix
        // repeats it.
        assertTrue(shown, shown.startsWith("第一章 旧剑|第一章 旧剑|　　青云山下有个小村"));
        // The || comes from an empty drawn text between two paragraphs.
        assertTrue(shown, shown.contains("陆青云。||　　他每天上山砍柴")); // paragraphs indented, a blank line kept
        // The last drawn text is the page counter, and 1/1 means chapter one fits on a single
        // page.
        assertTrue(shown, shown.endsWith("1/1")); // a first day has no ad ready: no ad page after the text
    }

    @Test
    public void aFirstDayWithNoAdTurnsFromAChapterStraightToTheNextAndBack() throws Exception {
        ReadBookActivity reader = open("1001");

        // A tap on the right of chapter one's only page moves straight to chapter two's first
        // page.
        tap(reader, 0.9f);
        assertTrue(shown(reader), shown(reader).startsWith("第二章 入门|第二章 入门|"));
        // A tap on the left returns to chapter one, whose first paragraph shows again.
        tap(reader, 0.1f);
        assertTrue(shown(reader), shown(reader).contains("|　　青云山下有个小村"));
    }

    @Test
    public void offlineAChapterNotStoredFailsToLoadAndAStoredOneShows() throws Exception {
        ReadBookActivity reader = open("1002");
        // While a chapter has loaded, the progress bar is enabled.
        SeekBar progress = ((ReadBottomMenu) reader.findViewById(R.id.read_menu_bottom)).getReadProgress();
        assertTrue(progress.isEnabled());
        // The server is cut off after the first chapter has been loaded and stored, so chapter two
        // can only fail.
        StandIn.stop();

        tap(reader, 0.9f);
        String shown = shown(reader);
        // The chapter title is still drawn, but the load-failure text replaces the body.
        assertTrue(shown, shown.startsWith("第二章 城门|章节内容加载失败|"));
        // A chapter without content disables the progress bar.
        assertFalse(progress.isEnabled());
        tap(reader, 0.1f);
        assertTrue(shown(reader).contains("|　　城南的小吏沈默"));

        // opened again offline, the book reads from what the first opening stored
        assertTrue(shown(open("1002")).contains("|　　城南的小吏沈默"));
    }

    @Test
    public void bottomMenuChapterButtonsTurnChaptersUpToTheEnds() throws Exception {
        // Book 1004 has three chapters, so two next taps reach the last one and two previous taps
        // return to the first.
        ReadBookActivity reader = open("1004");
        tap(reader, 0.5f);
        View menu = reader.findViewById(R.id.read_menu_bottom);
        // On chapter one there is no previous chapter, so that button is disabled.
        assertFalse(button(menu, "上一章").isEnabled());
        assertTrue(button(menu, "下一章").isEnabled());

        click(menu, "下一章");
        // The chapter load finishes on the main looper before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reader).contains("|　　一位老人送来一块停了四十年的怀表。|"));
        assertTrue(button(menu, "上一章").isEnabled());
        click(menu, "下一章");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reader).startsWith("第三章 灯火|"));
        // On the last chapter, next is disabled.
        assertFalse(button(menu, "下一章").isEnabled());

        click(menu, "上一章");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reader).startsWith("第二章 旧怀表|"));
        click(menu, "上一章");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reader).startsWith("第一章 修表铺|"));
        assertFalse(button(menu, "上一章").isEnabled());
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the label;
     * returns null when none matches.
     */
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
    public void localBookWithoutChaptersShowsNoneAndHasNoCatalogue() throws Exception {
        BookInfoBean local = book("reader-test-empty");
        // A book tagged local with no chapters stored for its id opens with the no-chapters text
        // drawn first.
        local.setTag(BookInfoBean.LOCAL_TAG);
        ReadBookActivity reader = openController(local).get();
        assertTrue(shown(reader).startsWith("暂无章节|"));
        tap(reader, 0.5f);
        click(reader.findViewById(R.id.read_menu_bottom), "目录");
        // Lets a second of delayed main-looper work run, so a catalogue started late would still
        // be caught by the null check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    @Test
    public void volumeKeysTurnPagesUnlessSwitchedOff() throws Exception {
        ReadBookActivity reader = open("1005");
        // dispatchKeyEvent reports whether the reader consumed the key; volume down moves to
        // chapter two and volume up moves back.
        assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(shown(reader).startsWith("第二章 丹火|"));
        assertTrue(key(reader, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(shown(reader).startsWith("第一章 废丹田|"));

        // ReadSettings is shared by the whole process; after() turns this back on for later tests.
        ReadSettings.getInstance().setVolumeButtonTurnPage(false);
        // The return value is ignored here; the check is only that the page did not move.
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(shown(reader).startsWith("第一章 废丹田|"));
    }

    /**
     * Idles the main looper so any page turn the key caused is drawn before the caller reads the
     * page.
     */
    private static boolean key(Activity reader, int code) {
        boolean consumed = reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    @Test
    public void moreSettingsTurnsOnAutomaticPageTurning() throws Exception {
        ReadBookActivity reader = open("1006");
        tap(reader, 0.5f); // the centre opens the menu
        click(reader.findViewById(R.id.read_menu_bottom), "设置");
        // Advances the main looper's clock by one second so delayed work from the menu tap runs
        // before the panel is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View more = reader.findViewById(R.id.moreSettingPop);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.findViewById(R.id.fabAutoPage).performClick();
        assertEquals("已经开启自动翻页", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reading_vsb_progress).getVisibility());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS); // one minute per page at speed 10: a turn every 6 s
        assertTrue(shown(reader).startsWith("第二章 黑潮|"));

        // while it runs, the centre opens the auto-turn panel, whose stop button ends it
        tap(reader, 0.5f);
        // While auto-turning runs, the centre tap opens readAdjustPop instead of the bottom menu.
        View autoPanel = reader.findViewById(R.id.readAdjustPop);
        assertEquals(View.VISIBLE, autoPanel.getVisibility());
        click(autoPanel, "退出自动翻页");
        assertEquals("已经关闭自动翻页", ShadowToast.getTextOfLatestToast());
        // The progress bar shown while auto-turning is hidden again as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.reading_vsb_progress).getVisibility());
        tap(reader, 0.1f);
        // Twenty seconds is well past the 6 s turn interval, so with auto-turning off the page
        // must still be chapter one after the left tap.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(shown(reader).startsWith("第一章 长城|"));
    }

    @Test
    public void nightButtonSwitchesTheReaderToNight() throws Exception {
        // The controller is kept and get() is called at each step, because the night switch
        // recreates the reader.
        ActivityController<ReadBookActivity> controller = openController("2001");
        tap(controller.get(), 0.5f);
        click(controller.get().findViewById(R.id.read_menu_bottom), "夜间");
        shadowOf(Looper.getMainLooper()).idle();
        // The night theme is stored in the process-wide ReadSettings; after() sets it back to day.
        assertTrue(ReadSettings.getInstance().isNightTheme());

        View page = controller.get().findViewById(R.id.pageView); // the reader recreated for the night theme
        int background = ((ColorDrawable) page.getBackground()).getColor();
        assertEquals(Color.BLACK, background);
        ShadowLegacyCanvas drawn = draw(page);
        // Drawn text 2 is expected to be the first paragraph, after the texts drawn before it.
        assertTrue(drawn.getDrawnTextEvent(2).text.startsWith("　　桃花渡口"));
        // The text paint's colour must differ from the black background.
        assertNotEquals(background, drawn.getDrawnTextEvent(2).paint.getColor()); // the text stays readable
    }

    @Test
    public void backAsksOnceToShelveTheBookThenCloses() throws Exception {
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll(); // the book database outlives a test
        ReadBookActivity adding = open("2002");
        // Back on a book that is not in the shelf shows a dialog instead of closing.
        AlertDialog ask = pressBack(adding);
        assertEquals("喜欢这本书就加入书架吧", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The positive button shelves the book, shows a toast and finishes the reader.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已将书籍加入到书架", ShadowToast.getTextOfLatestToast());
        assertTrue(new BookshelfRepository().isInShelf("2002"));
        assertTrue(adding.isFinishing());

        ReadBookActivity declining = open("2003");
        // The negative button closes the reader without shelving the book.
        pressBack(declining).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new BookshelfRepository().isInShelf("2003"));
        assertTrue(declining.isFinishing());

        // a book already in the shelf closes at once
        new BookshelfRepository().addBook(book("2004"));
        // Book 2004 was shelved before the reader opened, so back must finish it without asking.
        ReadBookActivity shelved = open("2004");
        // The latest dialog is taken before back so that assertSame can show no new dialog
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        shelved.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shelved.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingAsksToShelveTheBookAndItsAddButtonShelvesItAndCloses() throws Exception {
        // Clears the shelf table so book 1003 starts outside the shelf.
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();
        ReadBookActivity reader = open("1003");
        reader.finish(); // closed from outside the reader's own back handling
        // A finish from outside the reader shows a popup window rather than the back dialog; this
        // is the popup shown most recently.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        Taps.tap(ask.getContentView().findViewById(R.id.tv_done)); // 放入书架
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new BookshelfRepository().isInShelf("1003"));
        // The popup's add button both shelves the book and lets the finish go through.
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aShelvedBookReopensWhereItWasLeft() throws Exception {
        // Shelved first, so back saves the reading position instead of asking.
        new BookshelfRepository().addBook(book("2005"));
        ReadBookActivity reader = open("2005");
        tap(reader, 0.9f); // into chapter 2
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());

        BookInfoBean saved = null;
        for (BookInfoBean b : new BookshelfRepository().loadShelfBooks()) if (b.getBookId().equals("2005")) saved = b;
        // Chapter indexes start at zero, so chapter two is index 1.
        assertEquals(1, saved.getCurChapterIndex());
        assertEquals("第二章 邻居", saved.getCurChapterName());
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // Reopens the book as the shelf does, from the saved bean with its chapter index and name,
        // using DEFAULT_OPEN_TYPE.
        BookActionManager.getInstance().openBook(shelf, saved, "bookshelf", BookActionManager.DEFAULT_OPEN_TYPE);
        ReadBookActivity again = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Chapter two's text shows, so the reader used the saved index instead of starting at
        // chapter one.
        assertTrue(shown(again).contains("|　　书店老板每天来买一枝花"));
    }

    /**
     * Public so other test classes can press back; it fails if no dialog is showing, and the cast
     * fails if the latest dialog is not an AlertDialog.
     */
    public static AlertDialog pressBack(ReadBookActivity reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        return ask;
    }

    /** ReadSettings lives for the process: put the defaults back for later tests; requests go back to their threads. */
    @After
    public void after() {
        // Undoes what the night and volume tests set, since ReadSettings keeps its values across
        // tests.
        ReadSettings.getInstance().setNightTheme(false);
        ReadSettings.getInstance().setVolumeButtonTurnPage(true);
        RxJavaPlugins.reset();
    }

    /**
     * The reader as BookDetailActivity starts it, on a book of the stand-in server, which the reader
     * asks for the book's chapters and their text. Its requests are answered in turn (io on the
     * calling thread): a test class that opens it calls RxJavaPlugins.reset() after each test.
     */
    public static ReadBookActivity open(String bookId) {
        // open hands back the activity; openController keeps the controller for tests that need
        // it.
        return openController(book(bookId)).get();
    }

    public static ActivityController<ReadBookActivity> openController(String bookId) {
        return openController(book(bookId));
    }

    private static BookInfoBean book(String bookId) {
        BookInfoBean book = new BookInfoBean(bookId);
        // Every book built here has the same name; tests tell books apart by id.
        book.setName("测试书");
        return book;
    }

    private static ActivityController<ReadBookActivity> openController(BookInfoBean book) {
        // Dropping the cached instance makes the next getInstance() build ReadSettings again.
        ReadSettings.instance = null; // the settings of this test's application, as the reader's own preferences
        StandIn.start();
        // Io work runs on the calling thread, so each request is answered before the looper is
        // idled below.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadBookActivity.start(host, book, "detail");
        // setup() takes the reader built from start()'s Intent through create, start and resume.
        ActivityController<ReadBookActivity> reader = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Idles so the chapter loaded during setup is laid out before the caller reads the page.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    /** The texts the page view draws, in order, joined by "|". */
    public static String shown(Activity reader) {
        // Each call draws onto a new bitmap, so the history holds only this draw's texts.
        ShadowLegacyCanvas drawn = draw(reader.findViewById(R.id.pageView));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            out.append(i == 0 ? "" : "|").append(drawn.getDrawnTextEvent(i).text);
        }
        return out.toString();
    }

    private static ShadowLegacyCanvas draw(View page) {
        // Sized to the laid-out page; createBitmap throws if the page has zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        // The ShadowLegacyCanvas behind the canvas records each drawText call in LEGACY graphics
        // mode.
        return Shadow.extract(canvas);
    }

    /** A tap on the page at a fraction of its width, half way down. */
    public static void tap(Activity reader, float xFraction) {
        View page = reader.findViewById(R.id.pageView);
        // For a page 1080 pixels wide, 0.9 puts x at 972, with y at half the page's height.
        float x = page.getWidth() * xFraction, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart read as a tap, not as a drag or a long press.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted, such as a page turn or the menu appearing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the word inside a panel: the click goes to the control that holds it. */
    public static void click(View panel, String text) {
        View control = button(panel, text);
        while (!control.hasOnClickListeners()) control = (View) control.getParent();
        Taps.tap(control);
    }
}
