/*
 * Base class for page-turn animators, holding geometry, touch points and timing in public fields
 * that subclasses read to draw. Subclasses supply startScroll, pageAt and drawContent. A drag runs
 * through startManualScroll, then updateFingerPosition, then finishManualScroll; the last one
 * checks the drag against a distance threshold and calls prepareForTurn, which sets the animated
 * state, the direction and the ad counters through loadAdjacentPage. startTime works as a phase
 * marker: -1 means idle, 0 means armed, and after that it holds the time of the first frame, which
 * startAnimation latches before currentStep turns elapsed time into pixels. Frame bitmaps go
 * through the chapter-tail, thanks and stats decorators unless the ad manager supplies its
 * snapshot.
 */
package app.view.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.reader.misc.ThanksTailManager;
import app.reader.menu.ReaderUtility;
import app.reader.controller.ReaderController;
import v4.ColorValue;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;

import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.view.PageBitmapCache;
import reader.view.ShiftPageViewController;

import ad.chaptertail.AdInteractionHelper;
import app.novel.readerad.AdStatsManager;
import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public abstract class PageAnimator {


    public AnimationType scrollState = AnimationType.NoScrolling;
    public PageBitmapCache bitmapSource;
    public int width;
    public int height;
    public int extent;
    public int startX;
    public int startY;
    public int currentX;
    public int currentY;
    public int prevX;
    public int prevY;
    public long startTime;
    /**
     * Set to -1 or 1 during a turn, and reset to 0 by stopScroll.
     */
    public int direction;
    public ScrollDirection scroller;
    /**
     * Time in ms for a full-page sweep; duration holds the share of it needed for the distance
     * that remains.
     */
    public long animationDuration = 250L;
    public long duration;
    /**
     * The direction of the last turn that was committed, compared with each new turn in
     * loadAdjacentPage.
     */
    public boolean visible = true;

    public PageAnimator(PageBitmapCache bitmapSource) {
        this.bitmapSource = bitmapSource;
    }

    public void onReset() {
    }

    public boolean isScrolling() {
        return scrollState != AnimationType.NoScrolling;
    }

    public void setup(ScrollDirection scroller, int w, int h, int n) {
        this.scroller = scroller;
        this.width = w;
        this.height = h;
        this.extent = n;
        startTime = -1;
    }

    public synchronized void stopScroll() {
        scrollState = AnimationType.NoScrolling;
        direction = 0;
        startTime = -1;
    }

    /**
     * A startTime of 0 arms startAnimation to latch the time on the next frame. The state is
     * always set to forward, whatever page is requested.
     */
    public void startTurn(ChapterPosition page, Integer x, Integer y, int speed) {
        startTime = 0;
        scrollState = AnimationType.AnimatedScrollingForward;
        // The sign of the direction depends on the scroll direction's position in its enum.
        switch (scroller.ordinal()) {
            case 1:
            case 2:
                // For ordinals 1 and 2, a turn to the next page gives -1 and any other page gives
                // 1.
                direction = page == ChapterPosition.next ? -1 : 1;
                startScroll(x, y);
                break;
            case 0:
            case 3:
                // For ordinals 0 and 3 the signs are reversed: next gives 1.
                direction = page == ChapterPosition.next ? 1 : -1;
                startScroll(x, y);
                break;
            // Any other ordinal leaves direction as it was.
            default:
                startScroll(x, y);
                break;
        }
    }

    public abstract void startScroll(Integer x, Integer y);

    /**
     * Map a screen coordinate to the page it falls on.
     */
    public abstract ChapterPosition pageAt(int x, int y);

    public final ChapterPosition currentPage() {
        return pageAt(currentX, currentY);
    }

    /**
     * A null scroller counts as horizontal. finishManualScroll passes the lift-off point here, so
     * a start at 100 and a lift at 400 give 300. upX is not read.
     */
    public int computeDelta(int downX, int downY, int upX) {
        return (scroller != null && !scroller.horizontal)
                ? (downY - startY) : (downX - startX);
    }

    /**
     * Finger moves are ignored unless a manual drag is in progress.
     */
    public void updateFingerPosition(int downX, int downY) {
        if (scrollState == AnimationType.ManualScrolling) {
            currentX = downX;
            currentY = downY;
        }
    }

    /**
     * Runs only while startTime is 0, so the duration is fixed once per turn. With width 1000,
     * animationDuration 250 and a forward turn after the finger has moved 300, progress becomes
     * 700 and duration becomes 175 ms. A backward turn keeps progress at 300, which gives 75 ms.
     */
    public void startAnimation(long now) {
        if (startTime == 0) {
            startTime = now;
            prevX = currentX;
            prevY = currentY;
            if (scroller == null || scroller.horizontal) {
                int progress = Math.abs(currentX - startX);
                if (scrollState == AnimationType.AnimatedScrollingForward) {
                    progress = width - progress;
                }
                duration = (long) (animationDuration * ((double) progress / width));
            } else {
                int progress = Math.abs(currentY - startY);
                if (scrollState == AnimationType.AnimatedScrollingForward) {
                    progress = height - progress;
                }
                duration = (long) (animationDuration * ((double) progress / height));
            }
        }
    }

    /**
     * Calculate current progress step based on elapsed time and scroller state.
     */
    public int currentStep(long now) {
        // Returns 0 until startAnimation has latched a start time.
        if (startTime <= 0) return 0;

        int step;
        if (scroller == null || scroller.horizontal) {
            // The step grows at a full width per animationDuration, not per duration. With width
            // 1000 and 100 ms elapsed the step is 400. Once the elapsed time passes duration,
            // width+1 marks the end of the turn.
            step = (now - startTime > duration)
                    ? width + 1
                    : (int) (width * ((double) (now - startTime) / animationDuration));
        } else {
            step = (now - startTime > duration)
                    ? height + 1
                    : (int) (height * ((double) (now - startTime) / animationDuration));
        }

        return step;
    }


    // Fills the background colour, then draws the content.
    public final synchronized void drawFrame(Canvas canvas) {
        // The background fill is skipped when the canvas, the controller or the colour is null,
        // but drawContent is still called.
        if (canvas != null) {
            ReaderController controller = ReaderUtility.getReaderController();
            if (controller != null) {
                ColorValue color = controller.getThemeConfig().backgroundColorOption.getValue();
                if (color != null) {
                    canvas.drawColor(Color.argb(color.alpha, color.red, color.green, color.blue));
                }
            }
        }

        drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);

    public Bitmap renderBitmap() {
        if (bitmapSource != null) {
            // The current page is decorated only while the ad manager is neither in its initial
            // state nor in its from-bitmap state. Each decorator receives the previous one's
            // output, in the order chapter tail, thanks, then stats.
            if (!ReaderAdManager.getInstance().isInitialState() && !ReaderAdManager.getInstance().isFromBitmapState()) {
                ChapterPosition currentPage = ChapterPosition.current;
                Bitmap baseFrame = bitmapSource.getReadyBitmap(currentPage);
                Bitmap chapterTailFrame = BraveLia.getInstance().applyToPage(baseFrame, currentPage);
                Bitmap thanksFrame = ThanksTailManager.getInstance().decorateBitmap(chapterTailFrame, currentPage);

                Bitmap finalFrame = AdStatsManager.getInstance().applyStats(thanksFrame, currentPage);
                if (BraveLia.getInstance().isInitialState()) {
                    BraveLia.getInstance().dispatchState(2);
                }

                if (ThanksTailManager.getInstance().isLayoutVisible()) {
                    ThanksTailManager.getInstance().hideThanks();
                }

                return finalFrame;
            }
        }
        // Reached when there is no bitmap source or the ad manager is in one of those states. In
        // the initial state, unless reading is frozen, the manager moves to state 2 before its
        // snapshot is returned.
        if (ReaderAdManager.getInstance().isInitialState() && !ReaderUtility.isFreezeState()) {
            Log.d("adInside", "s4 : getBitmapFrom\uff0cshow ad -> fromBitmap ");
            ReaderAdManager.getInstance().dispatchState(2);
        }

        return ReaderAdManager.getInstance().getSnapshot();
    }

    /**
     * True when there is no manual drag or the finger is still on the current page.
     */
    private boolean isManualDragPending(int upX, int upY) {
        if (scrollState != AnimationType.ManualScrolling) return true;
        // A true result makes finishManualScroll return without starting a turn.
        return pageAt(upX, upY) == ChapterPosition.current;
    }

    /**
     * Determine whether a fling/drag should turn to the next page (forward) or not.
     * Compares the drag distance with a threshold from the page size and the screen density.
     */
    private boolean shouldTurnPageForward(int upX, int upY, int delta) {
        ZLibrary library = ZLibrary.Instance();
        int dpi = library == null ? 160 : library.getDisplayDPI();

        // In portrait 1080x1920 the page threshold is 1080/4 = 270, and at 440 dpi the density
        // threshold is 220. The smaller one, 220, applies, so a delta of 300 turns the page.
        // Landscape uses height/3 instead, and without a ZLibrary instance dpi is taken as 160,
        // which gives 80.
        int pageSize = (width > height) ? (height / 3) : (width / 4);
        int displacement = Math.abs(delta);
        return displacement > Math.min(pageSize, dpi / 2);
    }

    /**
     * Prepare the page-turn: set animation type and trigger adjacency checks.
     */
    private void prepareForTurn(boolean forward) {
        // The animation type follows the caller's flag before any flip.
        scrollState = forward
                ? AnimationType.AnimatedScrollingForward
                : AnimationType.AnimatedScrollingBackward;
        // When the finger ended over the previous page, the turn is flipped for direction and
        // counters, so it counts as a backward turn.
        if (currentPage() == ChapterPosition.previous) {
            forward = !forward;
        }
        direction = forward ? -1 : 1;

        // State 4 tells loadAdjacentPage that this turn follows a manual drag.
        loadAdjacentPage(currentPage(), forward, 4);
        ReaderUtility.reportTurnPageForward();
    }

    public Bitmap renderTargetBitmap() {
        if (bitmapSource != null) {
            if (!ReaderAdManager.getInstance().isShiftedState()) {
                ChapterPosition pageForRender = currentPage();
                // While the ad manager is in the from-bitmap state, the current page is rendered
                // in place of the previous one. Unlike renderBitmap, this changes no ad or thanks
                // state.
                if (pageForRender == ChapterPosition.previous && ReaderAdManager.getInstance().isFromBitmapState()) {
                    pageForRender = ChapterPosition.current;
                }
                Bitmap baseFrame = bitmapSource.getReadyBitmap(pageForRender);
                Bitmap tailAdFrame = BraveLia.getInstance().applyToPage(baseFrame, pageForRender);
                Bitmap thanksFrame = ThanksTailManager.getInstance().decorateBitmap(tailAdFrame, pageForRender);
                return AdStatsManager.getInstance().applyStats(thanksFrame, pageForRender);
            }
        }
        return ReaderAdManager.getInstance().getSnapshot();
    }

    public void startManualScroll(int downX, int downY) {
        scrollState = AnimationType.ManualScrolling;
        // Start and current point are the same, so the delta starts at 0.
        startX = downX;
        currentX = downX;
        startY = downY;
        currentY = downY;

        ReaderUtility.reportTurnPageForward();
    }

    public void finishManualScroll(int upX, int upY, int deltaY) {
        if (isManualDragPending(upX, upY)) return;

        // Arms the animation so the next startAnimation call latches the frame time.
        startTime = 0;

        // deltaY is passed as computeDelta's upX, which that method does not read.
        int delta = computeDelta(upX, upY, deltaY);
        boolean turnForward = shouldTurnPageForward(upX, upY, delta);

        prepareForTurn(turnForward);
    }

    public void loadAdjacentPage(ChapterPosition finishPage, boolean forward, int state) {
        ReaderTextPageView widget = ReaderUtility.getBookController();
        if (widget == null) return;

        PageItem pi = widget.getPageByDirection(ChapterPosition.next);

        if (!forward) {
            pi = widget.getPageByDirection(ChapterPosition.previous);
        }

        // State 4 marks a turn that follows a finished manual drag.
        if (state != 4) {
            // Outside state 4, every turn records its direction and updates the counters.
            visible = forward;
            ReaderAdManager.getInstance().updateCounter(forward);
            AdInteractionHelper.onPageTurned(forward);
        } else {
            // After a drag, the counters change only when the direction differs from the last
            // committed one, and visible itself is left unchanged.
            if (visible ^ forward) {
                ReaderAdManager.getInstance().updateCounter(forward);
                AdInteractionHelper.onPageTurned(forward);
            }
        }

        if (pi == null) return;

        // A turn against visible stops here, so a reversal after a drag updates the counters but
        // skips the ad checks.
        if (visible ^ forward) return;

        // The ad trigger runs only when shift-page mode is off, while the checkAd bridge call runs
        // in both modes.
        if (!ShiftPageViewController.isEnabled()) {
            ReaderUtility.tryTriggerAd(pi.chapterIndex, ReaderAdManager.getInstance().getCounter(), true);
        }

        ReaderUtility.callBridge("checkAd",
                ReaderUtility.getChapterTrackInfo(pi.chapterIndex));
    }
}
