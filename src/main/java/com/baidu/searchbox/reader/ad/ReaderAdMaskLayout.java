/*
 * Overlays the reader with a layout that lets taps reach its children but takes over a touch
 * sequence once a horizontal move passes the touch slop while the reader is not frozen. After that
 * takeover, move events go to handleMaskTouch, which dispatches state 2 to ReaderAdManager and
 * records stats event 3. Any event reaching onTouchEvent is also forwarded to the reader widget
 * from ReaderUtility.getQuabeVel() when that widget exists and the reader is not frozen. The
 * intercepting flag is shared by both touch methods: it is cleared on down, up and cancel and set
 * only by the move check.
 */
package com.baidu.searchbox.reader.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import app.reader.menu.ReaderUtility;

import app.novel.readerad.AdStatsManager;
import ad.chaptertail.ReaderAdManager;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReaderAdMaskLayout extends RelativeLayout {
    /**
     * Computed once when the class loads; if the reader context is null at that moment the slop
     * stays 0, so any horizontal movement at all counts as a drag.
     */
    public final static int touchSlop =
            ReaderUtility.getReaderContext() == null ? 0 : ViewConfiguration.get(ReaderUtility.getReaderContext()).getScaledTouchSlop();

    public boolean intercepting = false;
    public int downX;

    public ReaderAdMaskLayout(Context context) {
        super(context);
    }

    public ReaderAdMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderAdMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isFreezeState = ReaderUtility.isFreezeState();
        int action = ev.getAction();
        boolean next = false;
        // Up and cancel end the gesture, so the flag is cleared here and the next sequence starts
        // without interception.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            intercepting = false;
            return false;
        }
        // Once a sequence has been taken over, later non-down events are claimed without
        // rechecking the distance.
        if (action != MotionEvent.ACTION_DOWN) {
            if (intercepting) return true;
        }

        try {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    intercepting = false;
                    downX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only horizontal distance from the down point is measured; with a slop of 16,
                    // a down at x=100 and a move to x=120 gives 20 > 16 and intercepts, while
                    // vertical movement never does.
                    if ((Math.abs(downX - x) > touchSlop) && (!isFreezeState)) {
                        // 大于 touchSlop 才拦截不把事件分发给下层
                        next = true;
                    }
                    // Assigning rather than OR-ing means a move still inside the slop leaves the
                    // flag false.
                    intercepting = next;
                    break;
            }
        } catch (Exception ignored) {

        }

        return intercepting;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isFreezeState = ReaderUtility.isFreezeState();
        ZLAndroidWidget mReadView = ReaderUtility.getQuabeVel();
        if (null != mReadView && !isFreezeState)
            mReadView.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events are consumed and sent to the ad handler only after
                // onInterceptTouchEvent has taken the sequence; other events return false.
                if (intercepting) {
                    handleMaskTouch(event);
                    return true;
                }
                break;
        }

        return false;
    }

    public void handleMaskTouch(MotionEvent event) {
        // TextUtils.equals accepts null, so a missing bridge value counts as not frozen and the
        // state change and stats event still happen.
        if (!TextUtils.equals("1", ReaderUtility.getBridgeString("freezeState"))) {
            ReaderAdManager.getInstance().dispatchState(2);
            AdStatsManager.getInstance().recordEvent(3);
        }
    }
}
