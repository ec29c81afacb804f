/*
 * A fast-scroll bar drawn beside a ListView. It listens to the list's scroll callbacks, turns the
 * visible range into a thumb position from 0 to 1, and draws a track with the thumb moved down by
 * that fraction. Dragging the thumb maps the touch back onto a list position and scrolls the list
 * with setSelectionFromTop. A ValueAnimator fades both drawables in and out through their alpha,
 * and after the bar is shown or released, a hide task posted on the list fades it out six seconds
 * later. attach or setListView must run first, since nearly all work is skipped while no list is
 * set.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.reader.chapterlist.ScrollListenerRegistry;

public class NovelListFastSrollBar extends View {
    /**
     * Fade phases kept in animationState: 0 hidden, 1 fading in, 2 fully shown, 3 fading out;
     * fadeIn and fadeOut only start from the phases they accept.
     */
    private static final int ANIMATION_STATE_FADING_IN = 1;
    private static final int ANIMATION_STATE_FADING_OUT = 3;
    private static final int ANIMATION_STATE_IN = 2;
    private static final int ANIMATION_STATE_OUT = 0;
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Set on the thumb drawable while it is held, and swapped back to EMPTY_STATE_SET on release.
     */
    public static final int[] PRESSED_STATE_SET = new int[]{16842919};
    /**
     * Size of the list at the last draw; both zero means no size has been recorded yet, and
     * drawScrollBar then skips the state reset on the first layout.
     */
    public int lastListHeight = 0;
    public int lastListWidth = 0;
    public boolean scrollable = false;
    /**
     * Bar state: 0 inactive (touches ignored), 1 shown, 2 thumb held by the user; changed through
     * setState.
     */
    public int state = 0;
    public int touchState = 0;
    /**
     * Runs from the current alpha fraction to 1 or 0; its animated value is read back as the start
     * of each new fade, so a reversed fade continues without a jump.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
    public int animationState = 0;
    /**
     * Raw scroll ratio measured when the list was last seen at its very top; onListScrolled
     * subtracts it so the thumb starts at 0 even though the top of the list already shows some
     * items.
     */
    public float scrollStartRatio = 0.0f;
    public Drawable verticalThumbDrawable;
    public Drawable verticalTrackDrawable;
    /**
     * Fraction from 0 to 1 of the free track height that lies above the thumb.
     */
    public float thumbPosition;
    public int thumbWidth;
    public int trackWidth;
    public int thumbHeight;
    /**
     * Taken from the first scroll callback that has visible items and kept until attach or
     * resetListView clears it; used as the page size in the drag math and the scrollable check.
     */
    public int visibleItemCount;
    public ListView listView;
    public ScrollListenerRegistry scrollHelper;
    /**
     * Posted on the list, not on this view, so cancelHide has to remove it from the list.
     */
    public final Runnable hideRunnable = new Runnable() {
        public void run() {
            NovelListFastSrollBar.this.fadeOut(500);
        };
    };
    /**
     * Registered on the list directly or through the registry in setListView; only scroll
     * positions matter here, so scroll state changes are ignored.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            NovelListFastSrollBar.this.onListScrolled(view, (float)firstVisibleItem, (float)visibleItemCount, (float)totalItemCount);
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };
    public int rightMargin;

    public NovelListFastSrollBar(Context context) {
        super(context);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelListFastSrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops a pending hide; without a list there is nowhere it could have been posted.
     */
    public final void cancelHide() {
        if (listView != null) {
            listView.removeCallbacks(hideRunnable);
        }

    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        // In state 0 the bar is hidden, so every touch falls through to the views below.
        if (state != 0) {
            if (ev != null) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only a press on the thumb returns true, which under Android touch dispatch
                    // keeps the following move and up events coming here; a press anywhere else
                    // gives up the whole gesture.
                    if (this.isPointOnThumb(ev.getX(), ev.getY())) {
                        this.touchState = 2;
                        this.setState(2);
                        return true;
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing the thumb returns to state 1, which restores the normal thumb look
                    // and restarts the six-second hide timer.
                    if (this.state == 2) {
                        this.setState(1);
                        this.touchState = 0;
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    if (this.state == 2) {
                        this.fadeIn();
                        if (this.touchState == 2) {
                            float y = ev.getY();
                            if (this.listView != null) {
                                int itemCount = this.listView.getCount();
                                int scrollbarHeight = this.getHeight();
                                int viewHeight = this.thumbHeight;
                                // A thumb as tall as the bar leaves no travel, and the ratio below
                                // would divide by zero or by a negative span.
                                if (scrollbarHeight <= viewHeight) {
                                    this.scrollable = false;
                                    return false;
                                }

                                // Map the thumb center to a list position plus an offset inside the first child
                                float ratio = Math.max(Math.min((y - (float)(viewHeight / 2)) / (float)(scrollbarHeight - viewHeight), 1.0f), 0.0f);
                                // Example: bar height 1000, thumb 100 and y 500 give a ratio of
                                // (500-50)/900 = 0.5; with 105 items and 5 visible, total is 101,
                                // scaledPosition is 50.5, position is 51, and the leftover
                                // fraction below becomes 51 - 50.5 = 0.5.
                                float total = (float)(itemCount - this.visibleItemCount + 1);
                                // Zero when the list holds one item fewer than its visible count.
                                if (total == 0.0f) {
                                    return false;
                                }

                                float scaledPosition = ratio * total;
                                int position = (int)scaledPosition + 1;
                                float scrollRatio = (float)position / total;
                                float scale = 1.0f / total;
                                if (scale == 0.0f) {
                                    return false;
                                }

                                // Works out to position - ratio*total: how far past one item
                                // boundary the thumb sits, in (0, 1].
                                scrollRatio = (scrollRatio - ratio) / scale;
                                if (this.listView != null) {
                                    View v = this.listView.getChildAt(0);
                                    if (v != null) {
                                        // With a first child 200 px tall and a fraction of 0.5,
                                        // item 51 is placed 100 px below the list top; the first
                                        // visible child's height is used as the item height.
                                        int top = (int)((float)v.getHeight() * scrollRatio);
                                        this.listView.setSelectionFromTop(position, top);
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public void setRightMargin(int margin) {
        this.rightMargin = margin;
        this.invalidate();
    }

    public void setmVerticalThumbDrawable(Drawable verticalThumbDrawable) {
        this.verticalThumbDrawable = verticalThumbDrawable;
        if (this.state == 1) {
            this.invalidate();
        }
    }

    public void setmVerticalTrackDrawable(Drawable verticalTrackDrawable) {
        this.verticalTrackDrawable = verticalTrackDrawable;
        if (this.state == 1) {
            this.invalidate();
        }
    }

    /**
     * Order matters: entering state 2 shows the pressed thumb and cancels any hide, and every
     * non-zero state fades in. Leaving state 2 restores the normal thumb and, like entering state
     * 1, restarts the six-second hide timer. State 0 and a repeated 2 are stored without
     * scheduling a hide.
     */
    private void setState(int newState) {
        if (newState == 2 && this.state != 2) {
            if (this.verticalThumbDrawable != null) {
                this.verticalThumbDrawable.setState(PRESSED_STATE_SET);
            }

            this.cancelHide();
        }

        if (newState != 0) {
            this.fadeIn();
        }

        this.invalidate();
        if (this.state == 2 && newState != 2) {
            if (this.verticalThumbDrawable != null) {
                this.verticalThumbDrawable.setState(EMPTY_STATE_SET);
            }
        } else if (newState != 1) {
            this.state = newState;
            return;
        }

        this.cancelHide();
        if (this.listView != null) {
            this.listView.postDelayed(this.hideRunnable, 6000L);
        }
        this.state = newState;
    }

    /**
     * A new list is wired only when it differs from the current one, and any hide pending on the
     * old list is cancelled first. With a registry set through setOnScrollListenerHelper, the
     * listener is added there under key 4 instead of replacing the list's own listener, so the
     * helper must be set before this call.
     */
    public void setListView(ListView listView) {
        if (this.listView != listView) {
            if (this.listView != null) {
                this.cancelHide();
            }

            this.listView = listView;
            if (this.listView != null) {
                if (this.scrollHelper == null) {
                    this.listView.setOnScrollListener(this.scrollListener);
                } else {
                    this.scrollHelper.addListener(4, this.scrollListener);
                }
            }
        }
    }

    public void drawScrollBar(Canvas canvas) {
        if (this.listView == null) {
            return;
        }
        boolean firstLayout = this.lastListWidth == 0 && this.lastListHeight == 0;
        // A change in the list's size resets the bar to state 0 and skips drawing for this frame;
        // the very first recorded size does not count as a change.
        if (this.lastListWidth != this.listView.getWidth() || this.lastListHeight != this.listView.getHeight()) {
            this.lastListWidth = this.listView.getWidth();
            this.lastListHeight = this.listView.getHeight();
            if (!firstLayout) {
                this.setState(0);
            }

        } else {
            // Drawn only while some fade is running or finished showing, and only if the list has
            // more items than fit.
            if (this.animationState != 0 && this.scrollable) {
                int height = this.getHeight();
                // Example: height 1000, thumb 100 and thumbPosition 0.5 give an offset of 450, so
                // the thumb spans 450 to 550.
                int offset = Math.max((int) (thumbPosition *(height - thumbHeight)), 0);
                offset = Math.min(offset, height);
                if (verticalThumbDrawable != null) {
                    this.verticalThumbDrawable.setBounds(0, 0, this.thumbWidth, this.thumbHeight);
                }

                if (verticalTrackDrawable != null) {
                    this.verticalTrackDrawable.setBounds(0, 0, this.trackWidth, height);
                }

                if (verticalTrackDrawable != null) {
                    this.verticalTrackDrawable.draw(canvas);
                }

                // The canvas is shifted so the thumb, bounded at the origin, lands at the offset,
                // then shifted back so later drawing is not displaced.
                if (canvas != null) {
                    canvas.translate(0.0F, (float) offset);
                }
                if (verticalThumbDrawable != null) {
                    this.verticalThumbDrawable.draw(canvas);
                }

                if (canvas != null) {
                    canvas.translate(0.0F, (float) (-offset));
                }
            }

        }
    }

    /**
     * Decides whether the bar should show at all: once the visible count is known, the list is
     * scrollable only when it holds more items than that. A list that does not scroll sends the
     * bar to state 0. Otherwise the position is stored and state 1 is re-entered, which fades in
     * and restarts the hide timer, while a held thumb stays in state 2 and only fades in.
     */
    public void updateThumbPosition(float newPosition) {
        if (this.listView == null) {
            return;
        }
        int flatCount = this.listView.getCount();
        // Until a visible count is known, the previous scrollable value is kept.
        if (this.visibleItemCount > 0) {
            this.scrollable = flatCount - this.visibleItemCount > 0;
        }

        if (!this.scrollable) {
            if (this.state != 0) {
                this.setState(0);
            }

            return;
        }

        if (this.scrollable) {
            this.thumbPosition = newPosition;
        }

        if (this.state == 0 || this.state == 1) {
            this.setState(1);
        }

        if (this.state == 2) {
            this.setState(2);
            return;
        }
    }

    /**
     * Starts only from hidden or fading out; a running fade-out is cancelled and the fade-in
     * resumes from its current alpha, reaching full in 500 ms. Already fading in or fully shown
     * means there is nothing to do.
     */
    public void fadeIn() {
        if (this.fadeAnimator == null) {
            return;
        }

        if (this.animationState != 0) {
            if (this.animationState != 3) {
                return;
            }

            this.fadeAnimator.cancel();
        }

        this.animationState =ANIMATION_STATE_FADING_IN;
        this.fadeAnimator.setFloatValues(new float[]{((Float) this.fadeAnimator.getAnimatedValue()).floatValue(), 1.0f});
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.setStartDelay(0L);
        this.fadeAnimator.start();
    }

    /**
     * Mirrors fadeIn: it starts only from fading in or shown, cancels a fade-in, and runs from the
     * current alpha to 0 over the given milliseconds. A fade-out that finishes is what finally
     * puts the bar in state 0.
     */
    public void fadeOut(int duration) {
        if (this.fadeAnimator == null) {
            return;
        }

        if (this.animationState != ANIMATION_STATE_FADING_IN) {
            if (this.animationState != ANIMATION_STATE_IN) {
                return;
            }
        } else {
            this.fadeAnimator.cancel();
        }

        this.animationState = ANIMATION_STATE_FADING_OUT;
        this.fadeAnimator.setFloatValues(new float[]{((Float) this.fadeAnimator.getAnimatedValue()).floatValue(), 0.0f});
        this.fadeAnimator.setDuration((long) duration);
        this.fadeAnimator.start();
    }

    /**
     * Compares only y with the thumb's span, using the same offset as drawScrollBar; x is not
     * checked. With height 1000, thumb 100 and position 0.5, any y from 450 to 550 is a hit.
     */
    public boolean isPointOnThumb(float x, float y) {
        float thumbTop = thumbPosition *(this.getHeight() - this.thumbHeight);
        return (y >= thumbTop && y <= thumbTop + (float)this.thumbHeight);
    }

    /**
     * Builds a scroll ratio from the last visible item, then rescales it so the top of the list
     * gives 0 and its end gives 1.
     */
    public void onListScrolled(AbsListView listView, float scrollPosition, float itemCount, float totalItemCount) {
        if (listView != null && listView.getWidth() != 0 && listView.getHeight() != 0) {
            if (itemCount != 0.0F) {
                if (this.visibleItemCount == 0) {
                    this.visibleItemCount = (int)itemCount;
                }

                View firstView = listView.getChildAt(0);
                View lastView = listView.getChildAt((int)(itemCount - 1.0f));
                if (totalItemCount == 0.0f) {
                    return;
                }

                // Example: first item 10, 5 visible, 100 in total, and a last child 200 px tall
                // with its top at 900 in a 1000 px list give 14/100 plus half an item (0.5/100),
                // so 0.145.
                float ratioCorrection = (scrollPosition + itemCount - 1.0f) / totalItemCount;
                if (lastView != null) {
                    float lastViewHeight = (float)lastView.getHeight();
                    float lastViewTop = (float)lastView.getTop();
                    float listHeight = (float)listView.getHeight();
                    if (lastViewHeight != 0.0f) {
                        ratioCorrection += (listHeight - lastViewTop) / lastViewHeight / totalItemCount;
                    }
                }

                // Remember the ratio seen when the list sits at its very top
                if (scrollPosition == 0.0F && firstView != null && (float)firstView.getTop() == 0.0F) {
                    this.scrollStartRatio = ratioCorrection;
                }

                // A start ratio of 1 means the whole list fits, and the rescale below would divide
                // by zero. For comparison, at the top with 5 visible and the last child 200 px
                // tall at top 800 in 1000 px, the start ratio is 4/100 + 1/100 = 0.05.
                if (this.scrollStartRatio == 1.0f) {
                    this.scrollable = false;
                    return;
                }

                // With the numbers above, (0.145 - 0.05) / 0.95 = 0.1.
                float position = (ratioCorrection - this.scrollStartRatio) / (1.0f - this.scrollStartRatio);
                position = Math.max(Math.min(position, 1.0f), 0.0F);
                // An unchanged position does no work, so repeated callbacks at rest do not keep
                // resetting the hide timer.
                if (this.thumbPosition != position) {
                    this.thumbPosition = position;
                    this.updateThumbPosition(position);
                    return;
                }
            }
        }

    }

    /**
     * Sets the bar up before the list scrolls: it resets the visible count, gives the thumb and
     * the track the same width, shows both drawables at full alpha, hooks the fade listeners to
     * the shared animator, and wires the list last.
     */
    public void attach(ListView list, Drawable verticalThumbDrawable, Drawable verticalTrackDrawable, int width, int thumbHeight) {
        this.visibleItemCount = 0;
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.thumbWidth = width;
        this.trackWidth = width;
        if (verticalThumbDrawable != null) {
            verticalThumbDrawable.setAlpha(255);
        }

        if (this.verticalTrackDrawable != null) {
            this.verticalTrackDrawable.setAlpha(255);
        }

        if (this.fadeAnimator != null) {
            this.fadeAnimator.addListener(new FadeAnimatorListener());
            this.fadeAnimator.addUpdateListener(new AlphaUpdateListener());
        }

        this.thumbHeight = thumbHeight;
        this.setListView(list);
    }

    /**
     * Used when the bar moves to another list: the visible count is learned again from the new
     * list's first scroll, and the old list loses its scroll listener before the new one is wired.
     */
    public void resetListView(ListView listView) {
        this.visibleItemCount = 0;
        if (this.listView != null && this.listView != listView) {
            this.listView.setOnScrollListener((AbsListView.OnScrollListener) null);
        }

        this.setListView(listView);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawScrollBar(canvas);
    }

    /**
     * The width is the thumb plus the right margin; the height is whatever the parent's measure
     * spec gave.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(this.thumbWidth + this.rightMargin, this.getMeasuredHeight());
    }

    public void setOnScrollListenerHelper(ScrollListenerRegistry scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    /**
     * Animator.cancel() also calls onAnimationEnd, so this flag makes a cancelled fade skip the
     * end handling and leaves the final state to the fade that replaced it.
     */
    private class FadeAnimatorListener extends AnimatorListenerAdapter {
        public boolean cancelled = false;

        public FadeAnimatorListener() {
        }

        public void onAnimationCancel(Animator animation) {
            this.cancelled = true;
        }

        public void onAnimationEnd(Animator animation) {
            if (this.cancelled) {
                this.cancelled = false;
            } else {
                if (NovelListFastSrollBar.this.fadeAnimator == null) {
                    return;
                }

                // The final value tells a finished fade-out (0) apart from a finished fade-in.
                if ((Float) NovelListFastSrollBar.this.fadeAnimator.getAnimatedValue() == 0.0F) {
                    NovelListFastSrollBar.this.animationState = ANIMATION_STATE_OUT;
                    NovelListFastSrollBar.this.setState(0);
                } else {
                    NovelListFastSrollBar.this.animationState = ANIMATION_STATE_IN;
                    NovelListFastSrollBar.this.invalidate();
                }
            }

        }
    }

    private class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public AlphaUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Example: an animated value of 0.5 gives alpha 127.
            int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0F);
            if (NovelListFastSrollBar.this.verticalThumbDrawable != null) {
                NovelListFastSrollBar.this.verticalThumbDrawable.setAlpha(alpha);
            }

            if (NovelListFastSrollBar.this.verticalTrackDrawable != null) {
                NovelListFastSrollBar.this.verticalTrackDrawable.setAlpha(alpha);
            }

        }
    }
}
