package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ad.chaptertail.ReaderAdManager;
import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.menu.ChapterCheckTask;
import app.reader.menu.ErrorPageOverlay;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;
import layout.PageLayoutResult;
import reader.settings.menu.PayPreviewController;
import reader.text.element.TextElement;
import reader.text.element.TextLayout;
import reader.text.model.ChapterPosition;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.view.LoadCallback;
import reader.view.PageBitmapCache;
import reader.view.ReaderPage;
import reader.view.ShiftPageViewController;
import reader2.ReaderHost;
import app.view.scroll.model.ScrollDirection;
import widget.PageWidget;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * The view that the full reader draws its pages in. It holds the page bitmaps (current, before
 * and after), draws a page's laid out lines into a bitmap, and is the container of the shift
 * (scrolling) page list, the menus and the pay preview.
 */
public class ZLAndroidWidget extends FrameLayout implements PageWidget {
    public final PageBitmapCache bitmapManager = new PageBitmapCache(this);
    public ShiftPageViewController shiftViewController;
    public PayPreviewController payPreviewController;
    public MenuViewController menuController;
    public ErrorPageOverlay errorPageView;
    public View autoReadView;
    public View headerView;
    public View footerView;
    /** Whether page turning is held (for example while the auto reader runs). */
    public boolean locked;
    public boolean autoReadHint;

    public ZLAndroidWidget(Context context) {
        super(context);
        init();
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        bitmapManager.page = new ReaderPage();
        getShiftViewController();   // made here, on the main thread: its handler needs this looper
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp) {
            ((ReaderApp) library).widget = this;
        }
    }

    public static ErrorPageOverlay getErrorPageView(ZLAndroidWidget widget) {
        return widget.errorPageView;
    }

    /**
     * Whether a bookmark's text stands at this place of the paragraph: the text here (the snippet
     * and the text after it) and the bookmark text begin alike. Empty texts never match.
     */
    public static boolean matchesBookmarkText(String textSnippet, String textSnippetAfter, String bookmarkText) {
        if (bookmarkText == null || bookmarkText.isEmpty() || textSnippet == null || textSnippet.isEmpty()) {
            return false;
        }
        String text = textSnippetAfter == null ? textSnippet : textSnippet + textSnippetAfter;
        return text.startsWith(bookmarkText) || bookmarkText.startsWith(text);
    }

    public static ReaderController controller() {
        return ReaderHost.instance instanceof ReaderController ? (ReaderController) ReaderHost.instance : null;
    }

    public PageBitmapCache getBitmapManager() {
        return bitmapManager;
    }

    public ShiftPageViewController getShiftViewController() {
        if (shiftViewController == null) {
            shiftViewController = new ShiftPageViewController(getContext(), this, getWidth(), getMainAreaHeight());
        }
        return shiftViewController;
    }

    public PayPreviewController getPayPreviewController() {
        if (payPreviewController == null) {
            payPreviewController = new PayPreviewController(getContext(), this, controller());
        }
        return payPreviewController;
    }

    public MenuViewController getMenuController() {
        if (menuController == null) {
            ZLibrary library = ZLibrary.Instance();
            menuController = new MenuViewController(getContext(), this, controller(),
                    library instanceof ReaderApp ? ((ReaderApp) library).getFBReader() : null);
        }
        return menuController;
    }

    public int getHeaderAndFooterHeight() {
        return (headerView != null ? headerView.getHeight() : 0) + (footerView != null ? footerView.getHeight() : 0);
    }

    public int getMainAreaHeight() {
        return getHeight() - getHeaderAndFooterHeight();
    }

    public void setAutoReadViewVisible(int visibility) {
        if (autoReadView != null) {
            autoReadView.setVisibility(visibility);
        }
    }

    /** Whether page turning is held. */
    public boolean isLocked() {
        return locked;
    }

    /** Forgets the drawn page bitmaps, so that the next draw lays the pages out again. */
    public void reset() {
        bitmapManager.markAllEmpty();
    }

    /** Repaints the widget. */
    public void postRepaint() {
        postInvalidate();
    }

    @Override
    public void repaint() {
        postRepaint();
    }

    /**
     * Turns the page view to the page in the direction and redraws. The widget draws no turning
     * animation of its own, so the touch point, direction and speed only start the turn.
     */
    @Override
    public void startAnimatedScrolling(ChapterPosition page, int x, int y, ScrollDirection direction, int speed) {
        ReaderTextPageView view = ReaderUtility.getBookController();
        // the ad page stands between two pages: the turn after it was made next (state 1) goes onto
        // it (0), and the turn after that leaves it (3), forward on to the page after it
        ReaderAdManager ads = ReaderAdManager.getInstance();
        boolean forward = page == ChapterPosition.next;
        if (ads.isShiftedState() && forward) {
            ads.dispatchState(0);
            return;
        }
        if (ads.isInitialState()) {
            ads.dispatchState(3);
            if (!forward) {
                return;
            }
        }
        // a turn ends as the page-turn animation's: the page window shifts (it makes the ad view
        // every other turn), and the chapter turned to is checked for its ad
        if (view != null && page != null && view.canTurn(page)) {
            bitmapManager.shiftWindow(forward);
            controller().getPageRenderer().loadAdjacentPage(page, forward, 0);
        }
        if (view != null && page != null && view.onPageTurn(page)) {
            reset();
            postRepaint();
        } else if (view != null && view.textModel != null && view.textModel.bookDirectory != null
                && (page == ChapterPosition.next || page == ChapterPosition.previous)) {
            // the chapter that way has no text yet: it is loaded, and the next turn goes there
            int chapter = view.currentPage.chapterIndex + (page == ChapterPosition.next ? 1 : -1);
            if (chapter >= 0 && chapter < view.textModel.bookDirectory.chapters.size()) {
                new ChapterCheckTask(chapter).run();
            }
        }
    }

    /** Repaints after a change of view settings (mode is the kind of refresh). */
    public void repaintForSettings(int mode) {
        reset();
        postRepaint();
    }

    /** Starts the auto reader over the page view; showHint shows its hint first. */
    public void startAutoRead(boolean showHint) {
        autoReadHint = showHint;
        setAutoReadViewVisible(View.VISIBLE);
        postRepaint();
    }

    /** Drops the bitmaps of pages far from the current one. */
    public void trimPages() {
        bitmapManager.trimPages();
    }

    /** Redraws after the page changed; force drops the drawn bitmaps first. */
    public void redrawAfterPageChange(boolean force) {
        if (force) {
            reset();
        }
        postRepaint();
    }

    /** Leaves the pages for the book's last page. */
    public void resetForLastPage() {
        reset();
        postRepaint();
    }

    /** Repaints after the shift page list has loaded. */
    public void repaintAfterShiftListLoad() {
        postRepaint();
    }

    /** Drops the bitmaps after a page turn, so that the new neighbours are drawn. */
    public void resetAfterPageTurn() {
        reset();
    }

    /** Repaints from the recorded touch point. */
    public void repaintFromTouch() {
        postRepaint();
    }

    /** Ends a drag of the page. */
    public void endDrag() {
        postRepaint();
    }

    /** Hands the bitmap of a page to the bitmap manager, which draws it and reports to the task. */
    public void storeBitmap(PageItem page, Bitmap bitmap, LoadCallback callback) {
        bitmapManager.storeBitmap(page, bitmap, callback);
    }

    /** Has the bitmap manager lay the page out off the UI thread; the callback hears a failure. */
    public void loadBitmap(PageItem page, LoadCallback callback) {
        bitmapManager.loadBitmap(page, callback);
    }

    /** Lays out a page that has a start but no lines yet. */
    public void layoutPageIfEmpty(PageItem page) {
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view == null || page == null || !page.lines.isEmpty() || page.startCursor.isNull()) {
            return;
        }
        view.layoutPage(page);
        view.fillPageLines(page, page.startCursor, page.endCursor);
    }

    /** Draws the page before/at/after the current one into the bitmap; false when there is none. */
    public boolean drawToBitmap(Bitmap bitmap, ChapterPosition position) {
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view == null) {
            return false;
        }
        return drawToBitmap(bitmap, view.getPageByDirection(position));
    }

    /** Draws the page's lines into the bitmap; false when there is nothing to draw. */
    public boolean drawToBitmap(Bitmap bitmap, PageItem page) {
        if (bitmap == null || bitmap.isRecycled() || page == null) {
            return false;
        }
        drawPage(new Canvas(bitmap), page);
        return true;
    }

    public void drawPage(Canvas canvas, PageItem page) {
        ReaderController controller = controller();
        canvas.drawColor(controller != null ? controller.getBackgroundColor() : 0xFFFFFFFF);
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view == null || page == null || page.layer == null) {
            return;
        }
        PageLayoutResult context = view.layoutResult != null ? view.layoutResult
                : view.createLayoutResult(canvas.getWidth(), canvas.getHeight());
        Paint paint = context.paint;
        int descent = paint.getFontMetricsInt().descent;
        for (TextLayout.Area area : page.layer.areas) {
            if (area.element != TextElement.HSPACE) {
                canvas.drawText(area.element.toString(), area.left, area.bottom - descent, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmapManager.setSize(w, h);
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view != null) {
            view.setLayoutResult(view.createLayoutResult(w, h));
            view.resetCurrentCursor();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view == null) {
            return;
        }
        Bitmap ready = bitmapManager.getReadyBitmap(ChapterPosition.current);
        if (ready != null) {
            canvas.drawBitmap(ready, 0, 0, null);
        } else {
            drawPage(canvas, view.currentPage);
        }
    }

    /** Where the finger went down, to tell a tap from a drag. */
    private int pressX, pressY;
    private boolean dragged;

    /** Hands the touch to the current page view: press, drag, then release or a single tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ReaderController controller = controller();
        ReaderTextPageView view = controller != null ? controller.getCurrentModel() : null;
        if (view == null) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressX = x;
                pressY = y;
                dragged = false;
                return view.onFingerPress(x, y);
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(x - pressX) <= slop && Math.abs(y - pressY) <= slop) {
                    return true;
                }
                dragged = true;
                return view.onFingerMove(x, y, true);
            case MotionEvent.ACTION_UP:
                return dragged ? view.onFingerRelease(x, y) : view.onFingerSingleTap(x, y);
            case MotionEvent.ACTION_CANCEL:
                return view.onFingerRelease(x, y);
            default:
                return true;
        }
    }
}
