/*
 * Draws the reader's page. The view paints the reading state's current page itself, animates a
 * turn between a picture of the old page and the live one, and hosts an ad view as a child on ad
 * pages. Touches become page turns or a centre tap. PageState owns the position and layout and
 * calls back into the view through startTurn, refreshPage, takeAdView and detach. The view holds
 * the paints the state lays text out with. An ad view is dropped once it is removed, so the next
 * ad page asks the listener again.
 */
package com.smart.app.jijia.freenovel.reader.view.widget.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.widget.page.animation.PageAnimation;
import com.smart.app.jijia.novel.entity.BookInfoBean;


/**
 * Shows the current page of the current chapter and turns pages on taps and drags: left third
 * back, right third forward, centre opens the menu. A turn is animated in the page mode. An ad
 * page stands only while the view holds an ad view handed in by the reader's ad listener.
 */
public class PageView extends FrameLayout {
    public interface TouchListener {
        void onCenterTap();

        void onDragStart();

        void onDragEnd();
    }

    public interface ReaderAdListener {
        LinearLayout getAdView();
    }

    /**
     * PageState sets the text paint's size and typeface in layout and its colour on each draw. The
     * tip paint's size of 12 sp sets the state's top and bottom tip margins.
     */
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PageState state;
    private TouchListener touchListener;
    private ReaderAdListener adListener;
    private View adView;
    private boolean inShelf;
    /**
     * Character indices into the current page's text, -1 until set; negative updates are ignored.
     */
    private int firstSelect = -1;
    private int lastSelect = -1;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;
    /**
     * Runs from 0 to 1 over 300 ms, and each frame invalidates the view to draw the next step.
     */
    private final ValueAnimator turn = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
    private PageAnimation turnAnimation;
    /**
     * Reused between turns while the view keeps its size.
     */
    private Bitmap oldPage;
    private boolean turnNext;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this lets the page paint itself.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.BLACK);
        tipPaint.setColor(Color.GRAY);
        tipPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        turn.addUpdateListener(animation -> invalidate());
    }

    /** Called before the page changes: keeps a picture of the page shown, to turn it away. */
    void startTurn(PageAnimation.Mode mode, boolean next) {
        // A turn started during another turn restarts from a new picture.
        turn.cancel();
        // Before layout, or when no animation is given for the mode, the page switches without a
        // picture or animation.
        turnAnimation = getWidth() == 0 || getHeight() == 0 ? null : PageAnimation.of(mode);
        if (turnAnimation == null) return;
        if (oldPage == null || oldPage.getWidth() != getWidth() || oldPage.getHeight() != getHeight()) {
            oldPage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Callers invoke this before changing the page index, so the picture holds the page being
        // left.
        drawPage(new Canvas(oldPage));
        turnNext = next;
        turn.start();
    }

    private void drawPage(Canvas canvas) {
        if (getBackground() != null) {
            getBackground().setBounds(0, 0, getWidth(), getHeight());
            getBackground().draw(canvas);
        }
        // An ad page paints only the background; the ad child view draws over it.
        if (state != null && !isAdPage()) state.draw(canvas);
    }

    public PageState createPageState(Context context, BookInfoBean bookInfo, PageState.PageListener listener) {
        state = new PageState(this, context, bookInfo, listener);
        return state;
    }

    void detach() {
        state = null;
        showAdView(false);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setReaderAdListener(ReaderAdListener adListener) {
        this.adListener = adListener;
    }

    public void setBookIsInShelfOrNot(boolean inShelf) {
        this.inShelf = inShelf;
    }

    public boolean isBookInShelf() {
        return inShelf;
    }

    public boolean isAdPage() {
        return state != null && state.isAdPage();
    }

    /** Redraws the page at the given offset from the current one; only the current page is drawn. */
    public void refreshPage(int offset, boolean force) {
        // A non-zero offset without force does nothing.
        if (offset == 0 || force) {
            showAdView(isAdPage());
            invalidate();
        }
    }

    /** Takes the reader's ad view for the next ad page when none is held; it stays null when no ad is ready. */
    void takeAdView() {
        // Does nothing while an ad view is already held.
        if (adView == null && adListener != null) adView = adListener.getAdView();
    }

    boolean hasAdView() {
        return adView != null;
    }

    private void showAdView(boolean show) {
        // A view can have only one parent, so the ad view is removed from any other parent before
        // it is added here.
        if (show && adView != null && adView.getParent() != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!show && adView != null && adView.getParent() == this) {
            removeView(adView);
            // Dropped on removal, so the next ad page takes a new view from the listener.
            adView = null;
        }
    }

    /** Index of the character on the current page at the given screen point, or -1. */
    public int getTxtCharAt(int rawX, int rawY) {
        if (state == null) return -1;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Screen coordinates become view coordinates by subtracting the view's position on screen.
        return state.charIndexAt(rawX - loc[0], rawY - loc[1]);
    }

    public void setFirstSelectTxtChar(int index) {
        if (index >= 0) firstSelect = index;
    }

    public void setLastSelectTxtChar(int index) {
        if (index >= 0) lastSelect = index;
    }

    public String getSelectStr() {
        // Empty without a selection or when the end lies before the start. Example: first 2 and
        // last 5 on "abcdefgh" give "cdef"; both ends are clamped to the text's length.
        if (state == null || firstSelect < 0 || lastSelect < firstSelect) return "";
        String text = state.currentPageText();
        return text.substring(Math.min(firstSelect, text.length()), Math.min(lastSelect + 1, text.length()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relays the page out for the new size. This is also the first real load when loadChapter
        // returned early because the view had no size.
        if (state != null) state.resetLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == null) return;
        if (turnAnimation != null && turn.isRunning()) {
            // While a turn runs, the animation combines the old picture and the live page drawn
            // through drawPage at the current progress.
            turnAnimation.draw(canvas, oldPage, this::drawPage, (float) turn.getAnimatedValue(), turnNext, getWidth(), getHeight());
        } else if (!isAdPage()) {
            state.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Consuming the down event makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once either axis moves beyond the touch slop.
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    if (touchListener != null) touchListener.onDragStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                if (dragging) {
                    if (state != null) {
                        // A drag that ends left of its start turns forward; any other drag,
                        // vertical ones included, turns back.
                        if (x < downX) state.nextPage();
                        else state.prevPage();
                    }
                    if (touchListener != null) touchListener.onDragEnd();
                } else if (x > getWidth() / 3f && x < getWidth() * 2 / 3f) {
                    if (touchListener != null) touchListener.onCenterTap();
                } else if (state != null && ReadSettings.getInstance().isClickTurnPage()) {
                    if (x <= getWidth() / 3f) state.prevPage();
                    else state.nextPage();
                    if (touchListener != null) touchListener.onDragEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

}
