/*
 * Moves a header in and out by scrolling this whole layout to negative Y. The header is kept above
 * the top edge by a negative top padding that is set after the first global layout.
 * onInterceptTouchEvent decides whether a vertical move is a drag. onTouchEvent then feeds half of
 * each finger move to pullHeaderLayout, which scrolls and sets the header's pull or release state.
 * On release, either startRefreshing runs or smoothResetHeader scrolls back. Scrolls run through a
 * Scroller that computeScroll advances frame by frame. refreshState belongs to this layout; the
 * header keeps its own state. The footer is created here but not added here.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import pullrefresh.listeners.DelayedResetRunnable;
import pullrefresh.listeners.OnRefreshRunnable;
import pullrefresh.listeners.PullToRefreshLayoutListener;
import pullrefresh.listeners.RequestLayoutRunnable;
import pullrefresh.listeners.SmoothScrollRunnable;

/**
 * A vertical layout that holds a header LoadingLayout above the view made by
 * createRefreshableView. Pulling down while the view is at its start reveals the header; a
 * release past the header's refreshing height starts a refresh and calls the
 * OnRefreshListener, and finishRefreshing scrolls the header away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * onPullUpToRefresh is not called by this base class; subclasses such as PullToRefreshListView
     * call it.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Share of the finger's move that the header follows. */
    public static final float FRICTION = 2.0f;
    /**
     * Used by smoothResetHeader through getSmoothScrollDuration.
     */
    public static final int SMOOTH_SCROLL_DURATION = 300;
    public CommonHeaderLoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public T refreshableView;
    public FrameLayout refreshableViewWrapper;
    public OnRefreshListener<T> refreshListener;
    /**
     * isRefreshing reads only this field, not the header's own state.
     */
    public RefreshState refreshState = RefreshState.NONE;
    public boolean pullRefreshEnabled = true;
    /**
     * This class only stores this flag and reports it through isPullFromEndEnabled.
     */
    public boolean pullLoadEnabled = false;
    /**
     * When false, onInterceptTouchEvent never intercepts. finishRefreshing clears it, and the
     * static setTouchEnabled sets it again.
     */
    public boolean touchEnabled = true;
    public boolean isBeingDragged;
    /**
     * Zero until refreshLoadingViewsSize runs; while it is zero, pullHeaderLayout skips onPull.
     */
    public int headerHeight;
    /**
     * The Y of the last handled touch event. Moves are measured from it, and it is updated on each
     * counted move.
     */
    public float lastMotionY = -1;
    public final int touchSlop;
    public final Scroller scroller;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // createRefreshableView runs inside this constructor, before the subclass's own field
        // initializers and constructor body.
        headerLayout = new CommonHeaderLoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the wrapper all the height the header does not use.
        addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The listener is given this layout; onFirstLayout is the static entry that runs
        // refreshLoadingViewsSize.
        getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    // Static accessors used by the pull-to-refresh helpers in pullrefresh.listeners.
    public static void setTouchEnabled(PullToRefreshBase<?> base, boolean enabled) {
        base.touchEnabled = enabled;
    }

    public static CommonHeaderLoadingLayout getHeaderLayout(PullToRefreshBase<?> base) {
        return base.headerLayout;
    }

    public static LoadingLayout getFooterLayout(PullToRefreshBase<?> base) {
        return base.footerLayout;
    }

    public static OnRefreshListener getRefreshListener(PullToRefreshBase<?> base) {
        return base.refreshListener;
    }

    public static void smoothScrollTo(PullToRefreshBase<?> base, int y, int duration) {
        base.smoothScrollTo(y, duration);
    }

    /** Hides the header above the top edge once its height is known. */
    public static void onFirstLayout(PullToRefreshBase<?> base) {
        base.refreshLoadingViewsSize();
    }

    public void refreshLoadingViewsSize() {
        // The header's height becomes its refreshing height, 56dp; at density 3 that is 168 px.
        headerHeight = headerLayout.getRefreshingHeight();
        LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
        params.height = headerHeight;
        // A negative top padding equal to the header height puts the header just above the top
        // edge. At scrollY 0 only the content shows, and at scrollY equal to minus the header
        // height the whole header shows.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
        // The layout request is posted so that it runs after the current pass.
        post(new RequestLayoutRunnable(this));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public CommonHeaderLoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public boolean isPullToRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isPullFromEndEnabled() {
        return pullLoadEnabled;
    }

    public boolean isRefreshing() {
        return refreshState == RefreshState.REFRESHING;
    }

    /** The view is at its start, so a pull down opens the header. */
    public boolean isReadyForPullStart() {
        // If the view cannot scroll up, it is at its top.
        return !refreshableView.canScrollVertically(-1);
    }

    public boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    public void setHeaderBackgroundResource(int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    public void setHeaderBackgroundColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    public int getSmoothScrollDuration() {
        return SMOOTH_SCROLL_DURATION;
    }

    /** Opens the header and calls onPullDownToRefresh, after delayMillis. */
    public void startRefreshing(boolean animate, long delayMillis) {
        // Even with a delay of 0 the work is posted. The refresh runnable is passed only when a
        // listener is set.
        postDelayed(new SmoothScrollRunnable(this, animate, refreshListener == null ? null
                : new OnRefreshRunnable(this)), delayMillis);
    }

    public void startHeaderRefreshing() {
        // The header's state change is what starts its ring loop.
        refreshState = RefreshState.REFRESHING;
        headerLayout.setState(RefreshState.REFRESHING);
    }

    /**
     * Ends a refresh: with showResult the header's tip shows resultText for a moment before the
     * header closes, otherwise it closes at once. Touch is off until it is closed.
     */
    public void finishRefreshing(boolean showResult, String resultText) {
        // Does nothing unless refreshing, so a second call is ignored.
        if (!isRefreshing()) {
            return;
        }
        // From here isRefreshing is false, so a later smoothResetHeader scrolls all the way to 0.
        refreshState = RefreshState.RESET;
        touchEnabled = false;
        // Without showResult the text is null, so the header posts the DelayedResetRunnable at
        // once.
        headerLayout.showResult(showResult ? resultText : null, new DelayedResetRunnable(this));
    }

    /** Scrolls the header back: to its refreshing height while refreshing, else out of sight. */
    public void smoothResetHeader() {
        // An open header means a negative scrollY, so the distance is taken as an absolute value.
        int scrollY = Math.abs(getScrollY());
        // With headerHeight 168, a refresh at scrollY -250 settles back to -168. A refresh at
        // -100, or any scroll when not refreshing, goes to 0.
        if (isRefreshing() && scrollY > headerHeight) {
            smoothScrollTo(-headerHeight, getSmoothScrollDuration());
        } else if (!isRefreshing() || scrollY <= headerHeight) {
            smoothScrollTo(0, getSmoothScrollDuration());
        }
    }

    public void smoothScrollTo(int y, int duration) {
        // Any running scroll is stopped so the new one starts from the current position.
        scroller.forceFinished(true);
        int scrollY = getScrollY();
        // The scroller takes a distance: from -250 to -168 it is 82.
        scroller.startScroll(0, scrollY, 0, y - scrollY, duration);
        // The invalidate leads to computeScroll, which moves the layout one step per frame and
        // invalidates again until the scroller finishes.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When touch is off or pull-to-refresh is disabled, events always go to the children.
        if (!touchEnabled || !isPullToRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Up or cancel ends any drag, and the event is not taken.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // deltaY is positive when the finger moves down.
            float deltaY = event.getY() - lastMotionY;
            // While refreshing, every move is checked, even one smaller than the touch slop.
            if (Math.abs(deltaY) > touchSlop || isRefreshing()) {
                lastMotionY = event.getY();
                if (isReadyForPullStart()) {
                    // Pull down, or push back a header that is already open.
                    isBeingDragged = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                }
            }
        }
        // Once set, the flag stays true on later moves, until a down, up or cancel clears it.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullToRefreshEnabled() && isReadyForPullStart()) {
                    // The header moves half as far as the finger, so a 40 px move opens it by 20
                    // px.
                    pullHeaderLayout(deltaY / FRICTION);
                    return true;
                }
                // Once the view is no longer at its top, the drag ends and the event is not
                // consumed.
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isReadyForPullStart()) {
                        // A release in RELEASE_TO_REFRESH, meaning the header was pulled past its
                        // full height, starts an animated refresh with no delay.
                        if (isPullToRefreshEnabled() && headerLayout.getState() == RefreshState.RELEASE_TO_REFRESH) {
                            startRefreshing(true, 0L);
                            return true;
                        }
                        // Any other release scrolls the header back.
                        smoothResetHeader();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Moves the header by delta and sets it to pull or release state by how far it is open. */
    public void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // A push up that would carry the scroll to 0 or below clamps it at 0. Example: scrollY -10
        // and delta -15 would give 5, so it becomes 0.
        if (delta < 0 && oldScrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        // A downward move has a positive delta, which makes scrollY more negative and opens the
        // header further.
        scrollTo(0, (int) (oldScrollY - delta));
        if (headerHeight > 0) {
            // Example: scrollY -84 with headerHeight 168 gives 0.5. Values above 1 are clamped by
            // the ring.
            headerLayout.onPull(Math.abs(getScrollY()) / (float) headerHeight);
        }
        if (!isRefreshing()) {
            // The state changes only when not refreshing. Opening strictly past the header height,
            // such as 169 of 168, means RELEASE_TO_REFRESH.
            headerLayout.setState(Math.abs(getScrollY()) > headerHeight
                    ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH);
        }
    }
}
