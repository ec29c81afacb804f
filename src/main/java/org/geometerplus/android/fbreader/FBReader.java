package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.reader.BaseReaderActivity;
import app.reader.ReadProgress;
import app.reader.action.InitActionsTask;
import app.reader.action.NotifyEnterTask;
import app.reader.action.NotifyQuitTask;
import app.reader.action.ProgressTicker;
import app.reader.controller.ReaderController;
import app.reader.menu.BottomBarHolder;
import app.reader.menu.MenuViewController;
import book.BookModel;
import reader.text.view.PageItem;
import reader.view.ShiftPageViewController;
import reader2.ReaderHost;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The full reading screen, started by ReaderManager.launchFbReader / openBookInFbReader with the
 * book in the "book_info" extra. It lays out the page widget with the layers that ads, banners,
 * the chapter tail, danmu and thanks views are put in, hands the engine its actions and the
 * book, and keeps the screen's state (menu, brightness, screen timeout, reading timer).
 */
public class FBReader extends BaseReaderActivity {
    public ReaderController engine;
    public ZLAndroidWidget widget;
    public RelativeLayout rootLayout;
    public RelativeLayout readerLayout;
    public RelativeLayout adLayout;
    public RelativeLayout bannerLayout;
    public RelativeLayout danmuLayout;
    public RelativeLayout thanksLayout;
    public ProgressBar progressView;
    public BottomBarHolder bottomBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ReadProgress bookInfo;
    public boolean resumed;
    public final Runnable keepScreenOnTask = this::keepScreenOn;
    public final Runnable clearKeepScreenOn = () -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        widget = new ZLAndroidWidget(this);
        rootLayout.addView(widget, matchParent());
        readerLayout = addLayer();
        adLayout = addLayer();
        danmuLayout = addLayer();
        thanksLayout = addLayer();
        bannerLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bannerLayout, bannerParams);
        progressView = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setVisibility(View.GONE);
        rootLayout.addView(progressView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomBar = new BottomBarHolder(rootLayout);
        setContentView(rootLayout);
        engine = ReaderHost.instance instanceof ReaderController ? (ReaderController) ReaderHost.instance : null;
        new InitActionsTask(this).run();
    }

    private RelativeLayout addLayer() {
        RelativeLayout layer = new RelativeLayout(this);
        rootLayout.addView(layer, matchParent());
        return layer;
    }

    private static RelativeLayout.LayoutParams matchParent() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        new NotifyEnterTask(this).run();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void finish() {
        if (bookInfo != null) {
            new NotifyQuitTask(this).run();
        }
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    // ---- accessors used by the reader's tasks

    public static ReaderController getEngine(FBReader reader) {
        return reader.engine;
    }

    public static ShiftPageViewController getShiftViewController(FBReader reader) {
        return reader.widget != null ? reader.widget.getShiftViewController() : null;
    }

    /** Starts the reading timer, which ticks every second. */
    public static void startReadingTimer(FBReader reader) {
        reader.handler.postDelayed(new ProgressTicker(reader), 1000L);
    }

    public static Handler getHandler(FBReader reader) {
        return reader.handler;
    }

    public static ProgressBar getProgressView(FBReader reader) {
        return reader.progressView;
    }

    public static ReadProgress getBookInfo(FBReader reader) {
        return reader.getBookInfo();
    }

    /** Attaches the engine: its text views are made and it draws in this screen's widget. */
    public static void attachEngine(FBReader reader, ReaderController engine) {
        reader.engine = engine;
        engine.initTextViews();
    }

    /** Opens the book of the intent's "book_info" extra in the engine. */
    public static void openBook(FBReader reader, Intent intent, Object extra, boolean reopen) {
        ReadProgress info = intent == null ? null : (ReadProgress) intent.getSerializableExtra("book_info");
        if (info == null && !reopen) {
            return;
        }
        if (info != null) {
            reader.bookInfo = info;
        }
        ReadProgress book = reader.bookInfo;
        if (reader.engine != null && book != null && book.id != null) {
            reader.engine.loadBook(new Book(book.id, book.displayName, book.chapterId, BookModel.fromLegacyCode(book.type), book.rawJson), null, null, null);
        }
    }

    // ---- layout

    public Activity getActivity() {
        return this;
    }

    public RelativeLayout getAdLayout() {
        return adLayout;
    }

    public RelativeLayout getBannerLayout() {
        return bannerLayout;
    }

    public RelativeLayout getReaderLayout() {
        return readerLayout;
    }

    public RelativeLayout getDanmuLayout() {
        return danmuLayout;
    }

    public RelativeLayout getThanksLayout() {
        return thanksLayout;
    }

    public BottomBarHolder getBottomBar() {
        return bottomBar;
    }

    public ReadProgress getBookInfo() {
        return bookInfo != null ? bookInfo : new ReadProgress();
    }

    // ---- state

    public MenuViewController menu() {
        return widget != null ? widget.getMenuController() : null;
    }

    /** Whether a menu is showing over the page. */
    public boolean isMenuShowing() {
        MenuViewController menu = menu();
        return menu != null && menu.isMenuShowing();
    }

    /** Whether the book is open in the engine. */
    public boolean isBookOpen() {
        return engine != null && engine.getTextModel() != null;
    }

    /** Whether the pay preview covers the page. */
    public boolean isPayPreviewShowing() {
        return widget != null && widget.payPreviewController != null && widget.payPreviewController.isShowing();
    }

    /** Whether the shift page list shows a laid out page. */
    public boolean isPageReady() {
        ShiftPageViewController controller = getShiftViewController(this);
        PageItem item = controller == null ? null : controller.getCurrentPageItem();
        return item != null && item.isReady();
    }

    public boolean hasNextPage() {
        ShiftPageViewController controller = getShiftViewController(this);
        return controller != null && controller.hasNextPage();
    }

    public boolean hasPreviousPage() {
        ShiftPageViewController controller = getShiftViewController(this);
        return controller != null && controller.hasPreviousPage();
    }

    /** The shift page list's page after the visible one, or null. */
    public PageItem getNextPageItem() {
        return shiftItem(1);
    }

    /** The shift page list's page before the visible one, or null. */
    public PageItem getPreviousPageItem() {
        return shiftItem(-1);
    }

    private PageItem shiftItem(int step) {
        ShiftPageViewController controller = getShiftViewController(this);
        if (controller == null || controller.listView == null || controller.adapter == null) {
            return null;
        }
        int position = controller.listView.getFirstVisiblePosition() + step;
        return position >= 0 && position < controller.adapter.getCount() ? controller.adapter.getItem(position) : null;
    }

    /** Whether the screen is in front (a toast may show). */
    public boolean isInFront() {
        return resumed;
    }

    public boolean isScreenInteractive() {
        PowerManager power = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }

    /** Whether the screen is going away. */
    public boolean isClosing() {
        return isFinishing();
    }

    public boolean isNightMode() {
        return engine != null && engine.isNightMode();
    }

    // ---- commands

    public void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Keeps the screen on for the timeout (ms), then lets it go off. */
    public void keepScreenOnFor(long timeout) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.removeCallbacks(clearKeepScreenOn);
        handler.postDelayed(clearKeepScreenOn, timeout);
    }

    /** Keeps the screen on while the auto reader runs. */
    public void keepScreenOn() {
        handler.removeCallbacks(clearKeepScreenOn);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Lets the screen go off again (auto reader ended). */
    public void releaseScreenOn() {
        handler.post(clearKeepScreenOn);
    }

    /** Sets the window brightness to the level (0..100). */
    public void setBrightness(int level) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = Math.max(0.01f, Math.min(1f, level / 100f));
        getWindow().setAttributes(params);
    }

    /** Shows the main menu. */
    public void showMenu() {
        MenuViewController menu = menu();
        if (menu != null) {
            menu.showMenu();
        }
    }

    /** Shows the main menu (the buy entry in it leads on to buying). */
    public void showMenuForBuying() {
        showMenu();
    }

    /** Hides the menu. */
    public void hideMenu() {
        MenuViewController menu = menu();
        if (menu != null) {
            menu.hideMenu();
        }
    }

    /** Hides the menu before the voice player starts. */
    public void hideMenuForVoice() {
        hideMenu();
    }

    /** Goes back to full screen after the menu hid. */
    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the status bar again (auto reader ended). */
    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Resumes the voice that the menu paused. */
    public void resumeVoice() {
        if (engine != null && engine.voicePlayManager != null) {
            engine.voicePlayManager.resume();
        }
    }

    /** Redraws the pages. */
    public void redrawPages() {
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }

    public void redrawAfterReload() {
        redrawPages();
    }

    public void redrawOnNotify() {
        redrawPages();
    }

    /** The chapter was bought: its pages are drawn again. */
    public void redrawAfterPurchase() {
        redrawPages();
    }

    /** Shows the shift page list again after it was suspended. */
    public void refreshShiftList() {
        ShiftPageViewController controller = getShiftViewController(this);
        if (controller != null) {
            controller.refreshList();
        }
    }

    /** Turns the shift page list to the next page. */
    public void turnToNextPage(boolean animate) {
        ShiftPageViewController controller = getShiftViewController(this);
        if (controller != null) {
            controller.turnPage(true);
        }
    }

    /** Forgets the drawn pages before a reload. */
    public void resetPages() {
        if (widget != null) {
            widget.reset();
        }
    }

    /** Opens the book again. */
    public void reopenBook() {
        openBook(this, null, null, true);
    }

    /** Leaves the reader (after handing over to the voice player when leaving is true). */
    public void leaveReader(boolean leaving) {
        if (leaving) {
            finish();
        }
    }

    /** Stops the reader. */
    public void closeReader() {
        finish();
    }
}
