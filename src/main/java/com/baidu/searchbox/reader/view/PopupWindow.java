/*
 * Places a content view in its own application-panel window, tied to a parent view's window token,
 * and keeps that window's layout parameters in step with this object's fields. showAtLocation
 * wraps the content in a DecorView, builds the WindowManager parameters and then calls update with
 * force, so the window flags follow the option fields. Later calls to update compare position,
 * size, animation and flags with the live parameters, and push them only when something changed or
 * force is set. positionPopup writes anchor-relative coordinates into a parameter object, and
 * dismiss removes the window, detaches the content and tells the listeners. showAtLocation, update
 * and dismiss each check showing, popupView or parentView before acting.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A popup in its own window: the content set with setContentView is shown over a parent's window
 * with showAtLocation, positioned below or above an anchor, kept in step with the WindowManager by
 * update, and removed with dismiss. Callers set popupWidth and popupHeight before positioning;
 * both start at 0.
 */
public class PopupWindow {
    /**
     * Read by getAnimationStyle to choose an up or down animation; showAtLocation resets it to
     * false on every show.
     */
    public boolean aboveAnchor;
    public Drawable activeBackground;
    public WeakReference<View> anchorRef;
    public int anchorOffsetX;
    public int anchorOffsetY;
    /**
     * -1 means getAnimationStyle picks a style; any other value, 0 included, is used as given.
     */
    public int animationStyle;
    public boolean autoScroll;
    /**
     * Explicit window height, used only while heightMode is zero or positive; update may overwrite
     * it with a negative heightMode.
     */
    public int height;
    /**
     * A negative value is passed straight through as the window height in place of height.
     */
    public int heightMode;
    public int width;
    /**
     * A negative value is passed straight through as the window width in place of width.
     */
    public int widthMode;
    public Drawable background;
    /**
     * When set, positionPopup pulls the computed x and y back inside the visible display frame.
     */
    public boolean clipToScreen;
    public boolean clipping;
    public Context context;
    public boolean dither;
    public boolean focusable;
    /**
     * Read only by update: 1 adds the 131072 bit when not focusable, 2 adds it when focusable, and
     * 0 adds neither.
     */
    public int inputMethodMode;
    public Drawable inactiveBackground;
    public boolean layoutInScreen;
    public boolean limitToScreen;
    public boolean outsideTouchable;
    public View parentView;
    public View popupView;
    public View contentView;
    public boolean selected;
    public boolean showing;
    public boolean splitTouch;
    /**
     * -1 lets shouldAdjustForIme decide from the app's target SDK; 1 forces the 8388608 bit on,
     * and any other non-negative value forces it off.
     */
    public int targetInputMode;
    /**
     * Two-element buffers that positionPopup refills from getLocationInWindow and
     * getLocationOnScreen on each call.
     */
    public int[] anchorLocation;
    public int[] screenLocation;
    public boolean watchOutsideTouch;
    public WindowManager windowManager;

    /**
     * Used by positionPopup to test for overflow and to size the rectangle it asks to scroll into
     * view.
     */
    public int popupWidth;
    public int popupHeight;

    /**
     * Both short constructors pass the platform's popupWindowStyle attribute on to the
     * three-argument one.
     */
    public PopupWindow(Context context) {
        this(context, null, android.R.attr.popupWindowStyle);
    }

    public PopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.popupWindowStyle);
    }

    /**
     * Sets option defaults (clipping and screen limiting on, automatic animation, target input
     * mode undecided) and gets the WindowManager from context, so context must not be null.
     */
    public PopupWindow(Context context, AttributeSet attrs, int defStyle) {
        new Rect();
        this.inputMethodMode = 0;
        this.clipping = true;
        this.watchOutsideTouch = false;
        this.limitToScreen = true;
        this.targetInputMode = -1;
        this.autoScroll = true;
        this.splitTouch = false;
        this.anchorLocation = new int[2];
        this.screenLocation = new int[2];
        this.dither = false;
        this.animationStyle = -1;

        // Created but never registered with an observer
        new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View anchor = (PopupWindow.this.anchorRef == null) ? null : (View) PopupWindow.this.anchorRef.get();
                if ((anchor != null) && (PopupWindow.this.popupView != null)) {
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) PopupWindow.this.popupView
                            .getLayoutParams();
                    boolean selected = PopupWindow.this.positionPopup(anchor, p, PopupWindow.this.anchorOffsetX,
                            PopupWindow.this.anchorOffsetY);
                    applySelected(selected);
                    PopupWindow.this.update(p.x, p.y, -1, -1, true);
                }
            }
        };

        this.context = context;
        this.windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * With the automatic value -1, a popup below its anchor gets 0 (no animation), and one above
     * gets the up style when selected or the down style otherwise. Since showAtLocation clears
     * aboveAnchor, the automatic choice stays 0 unless that field is set again.
     */
    public final int getAnimationStyle() {
        int anim = this.animationStyle;
        if (anim == -1) {
            if (this.aboveAnchor) {
                anim = this.selected ? R.style.bdreader_popup_window_up : R.style.bdreader_popup_window_down;
            } else {
                anim = 0;
            }
        }
        return anim;
    }

    /**
     * No-op when the state is unchanged. With both background and activeBackground it swaps
     * between the active and inactive drawables; with only background it refreshes the drawable
     * state; with neither it only records the new state.
     */
    private void applySelected(boolean selected) {
        if (selected == this.selected) {
            return;
        }
        this.selected = selected;
        if (this.background == null || this.activeBackground == null) {
            if (this.background == null) {
                return;
            }
            this.popupView.refreshDrawableState();
            return;
        }
        if (this.selected) {
            this.popupView.setBackgroundDrawable(this.activeBackground);
        } else {
            this.popupView.setBackgroundDrawable(this.inactiveBackground);
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Example: with the default -1 and an app targeting SDK 28 this returns true; with no context,
     * or a mode of 0 or 2, it returns false.
     */
    public boolean shouldAdjustForIme() {
        if ((this.targetInputMode < 0) && (this.context != null)) {
            return this.context.getApplicationInfo().targetSdkVersion >= 11;
        }
        return this.targetInputMode == 1;
    }

    /**
     * Fills params with a position below hostView and returns true only when the popup ends up
     * flipped above it. Example: an anchor at window (100, 200) with height 50 and offsets (0, 10)
     * gives x 100, y 260 and top-left gravity. The flip test relies on popupWidth and popupHeight
     * matching the popup's real size.
     */
    @SuppressLint("RtlHardcoded")
    public final boolean positionPopup(View hostView, WindowManager.LayoutParams params, int xOffset, int yOffset) {
        int hostViewHeight = hostView.getHeight();
        hostView.getLocationInWindow(this.anchorLocation);

        params.x = (this.anchorLocation[0] + xOffset);
        params.y = (this.anchorLocation[1] + hostViewHeight + yOffset);
        int windowGravity = Gravity.LEFT | Gravity.TOP;

        params.gravity = windowGravity;

        hostView.getLocationOnScreen(this.screenLocation);
        Rect mScreenLocation = new Rect();
        hostView.getWindowVisibleDisplayFrame(mScreenLocation);
        // Overflow test in screen coordinates: the popup's bottom against the visible frame's
        // bottom, or its right edge past the root view's width.
        boolean next = (this.screenLocation[1] + hostViewHeight + yOffset + this.popupHeight > mScreenLocation.bottom);
        next = next || (params.x + this.popupWidth - hostView.getRootView().getWidth() > 0);
        if (next) {
            if (this.autoScroll) {
                int scrollX = hostView.getScrollX();
                int scrollY = hostView.getScrollY();
                // The rectangle is popup size plus offsets, placed at the anchor's scroll
                // position, and requested with immediate set to true.
                hostView.requestRectangleOnScreen(new Rect(scrollX, scrollY, scrollX + this.popupWidth + xOffset,
                        scrollY + this.popupHeight + hostView.getHeight() + yOffset), true);
            }
            // Scrolling may have moved the anchor, so its location and the below-anchor position
            // are read again.
            hostView.getLocationInWindow(this.anchorLocation);
            params.x = (this.anchorLocation[0] + xOffset);
            params.y = (this.anchorLocation[1] + hostView.getHeight() + yOffset);

            hostView.getLocationOnScreen(this.screenLocation);
            // Flips above when the room below the anchor is smaller than the room above it, both
            // inside the visible frame and net of yOffset.
            next = mScreenLocation.bottom - this.screenLocation[1] - hostView.getHeight() -
                    yOffset < this.screenLocation[1] - yOffset - mScreenLocation.top;
            if (next) {
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                // With bottom gravity, y is measured up from the root's bottom edge. Example: root
                // height 1920, anchor top 1800 and yOffset 0 give y 120, so the popup's bottom
                // meets the anchor's top.
                params.y = (hostView.getRootView().getHeight() - this.anchorLocation[1] + yOffset);
            } else {
                // The initial gravity set above.
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.y = (this.anchorLocation[1] + hostView.getHeight() + yOffset);
            }
        }
        // First x shifts left so that x plus params.width fits the frame width. Then x is clamped
        // to the frame's left edge, with the width capped at the frame width.
        if (this.clipToScreen) {
            int displayFrameWidth = mScreenLocation.right - mScreenLocation.left;
            int right = params.x + params.width;
            if (right > displayFrameWidth) {
                params.x -= right - displayFrameWidth;
            }
            if (params.x < mScreenLocation.left) {
                params.x = mScreenLocation.left;
                params.width = Math.min(params.width, displayFrameWidth);
            }
            if (next) {
                // Example: anchor at screen y 100, popupHeight 300 and yOffset 0 give -200, which
                // is added to y; a result of zero or more leaves y as it is.
                int weirdOffset = yOffset + this.screenLocation[1] - this.popupHeight;
                if (weirdOffset < 0) {
                    params.y += weirdOffset;
                }
            } else {
                // Below the anchor, y is kept at or under the visible frame's top.
                params.y = Math.max(params.y, mScreenLocation.top);
            }
        }

        // vertical display clipping
        params.gravity |= Gravity.DISPLAY_CLIP_VERTICAL;

        // True only when the second comparison chose the above position; a popup that fit below,
        // or fit from the start, returns false.
        return next;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Told once each time a showing popup is dismissed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Called in insertion order by dismiss; a listener added twice is called twice.
     */
    public final ArrayList<OnDismissListener> dismissListeners = new ArrayList<>();

    /**
     * defStyleRes is dropped; the rest goes to the three-argument constructor.
     */
    public PopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /** Replaces the dismiss listeners with this one (none for null). */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListeners.clear();
        addOnDismissListener(listener);
    }

    /**
     * Null is ignored and duplicates are kept.
     */
    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) {
            this.dismissListeners.add(listener);
        }
    }

    /**
     * Ignored while showing: the window keeps the content it was built with until dismiss.
     */
    public void setContentView(View contentView) {
        if (isShowing()) {
            return;
        }
        this.contentView = contentView;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
    }

    public void setClippingEnabled(boolean enabled) {
        this.clipping = enabled;
    }

    public void setLayoutInScreenEnabled(boolean enabled) {
        this.layoutInScreen = enabled;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * Shows the content in its own window over the window of parent, placed by gravity and the
     * offsets. A showing popup, or one without content, is left as it is.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing() || this.contentView == null || parent == null) {
            return;
        }
        this.parentView = parent;
        this.aboveAnchor = false;
        this.anchorRef = null;
        // A new DecorView is made for each show and dropped by dismiss, so only the content view
        // carries over between shows.
        this.popupView = new DecorView(this.context);
        if (this.background != null) {
            this.popupView.setBackgroundDrawable(this.background);
        }
        // A view can have only one parent, so the content is detached from any earlier parent
        // before it goes into the new root.
        if (this.contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        ((DecorView) this.popupView).addView(this.contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The parent's window token ties the panel to that window, so parent must be attached for
        // the token to be set.
        p.token = parent.getWindowToken();
        p.gravity = gravity;
        p.format = PixelFormat.TRANSLUCENT;
        // A negative widthMode or heightMode goes in as the size itself; otherwise the stored
        // width or height is used.
        p.width = this.widthMode < 0 ? this.widthMode : this.width;
        p.height = this.heightMode < 0 ? this.heightMode : this.height;
        p.x = x;
        p.y = y;
        p.windowAnimations = getAnimationStyle();
        // The hash code in hex keeps the titles of several popups apart.
        p.setTitle("PopupWindow:" + Integer.toHexString(hashCode()));
        this.popupView.setLayoutParams(p);
        this.windowManager.addView(this.popupView, p);
        // Must be set before the update call, which returns early while showing is false.
        this.showing = true;
        // Sets the window flags from the popup's options.
        update(x, y, -1, -1, true);
    }

    /** Removes the popup's window and tells the dismiss listeners. */
    public void dismiss() {
        // Returns early when not showing, so repeated calls, such as from both DecorView handlers,
        // do nothing.
        if (!isShowing() || this.popupView == null) {
            return;
        }
        // Cleared before removal, so a dismiss reached again during removal stops at the first
        // check.
        this.showing = false;
        try {
            this.windowManager.removeViewImmediate(this.popupView);
        } finally {
            ((DecorView) this.popupView).removeView(this.contentView);
            this.popupView = null;
            this.parentView = null;
            // Iterates over a copy so a listener can add or remove listeners without breaking the
            // loop.
            for (OnDismissListener listener : new ArrayList<>(this.dismissListeners)) {
                listener.onDismiss();
            }
        }
    }

    /** The popup's window root: back and, when outside touches count, a touch outside dismiss it. */
    public class DecorView extends FrameLayout {
        public DecorView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Back is consumed on both down and up so no other view in this window sees it; only
            // an up that was not canceled dismisses.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Outside touches pass to the normal handling unless outsideTouchable is set; with it
            // set they dismiss and are consumed.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE && outsideTouchable) {
                dismiss();
                return true;
            }
            return super.onTouchEvent(event);
        }
    }


    /**
     * -1 for width or height keeps the current value; other values are stored even when not
     * showing, so the next show uses them. While showing, only differing parameters are changed,
     * and updateViewLayout runs only when something changed or force is true.
     */
    public void update(int x, int y, int width, int height, boolean force) {
        if (width != -1) {
            this.width = width;
            setWidth(width);
        }

        if (height != -1) {
            this.height = height;
            setHeight(height);
        }

        if (!isShowing() || this.parentView == null) {
            return;
        }

        WindowManager.LayoutParams p = (WindowManager.LayoutParams)this.popupView.getLayoutParams();

        boolean update = force;

        // Example: with widthMode -2 and a new width of 300, width becomes 300, and it is replaced
        // by -2 only if p.width was not already -2.
        int finalWidth = this.widthMode < 0 ? this.widthMode : this.width;
        if ((width != -1) && (p.width != finalWidth)) {
            this.width = finalWidth;
            p.width = finalWidth;
            update = true;
        }

        int finalHeight = this.heightMode < 0 ? this.heightMode : this.height;
        if ((height != -1) && (p.height != finalHeight)) {
            this.height = finalHeight;
            p.height = finalHeight;
            update = true;
        }

        // Position is always compared, so passing the current x and y leaves the window where it
        // is.
        if (p.x != x) {
            p.x = x;
            update = true;
        }
        if (p.y != y) {
            p.y = y;
            update = true;
        }

        // Recomputed because aboveAnchor or selected may have changed since the window was added.
        int newAnim = getAnimationStyle();
        if (newAnim != p.windowAnimations) {
            p.windowAnimations = newAnim;
            update = true;
        }

        int flag = p.flags;
        int newFlag = flag;

        // clear the flags this popup manages before setting them again
        newFlag &= ~0x868218;
        // Options add their bits on top of the cleared mask; 512 comes from either clipping or
        // limitToScreen being off, and 262144 from either watchOutsideTouch or outsideTouchable.
        if (this.dither) {
            newFlag |= 32768;
        }
        // Not focusable adds 8, plus 131072 when inputMethodMode is 1; focusable adds 131072 only
        // when inputMethodMode is 2.
        if (!this.focusable) {
            newFlag |= 8;
            if (this.inputMethodMode == 1) {
                newFlag |= 131072;
            }
        } else if (this.inputMethodMode == 2) {
            newFlag |= 131072;
        }

        if (!this.clipping) {
            newFlag |= 512;
        }
        if (this.watchOutsideTouch) {
            newFlag |= 262144;
        }
        if (!this.limitToScreen) {
            newFlag |= 512;
        }
        if (shouldAdjustForIme()) {
            newFlag |= 8388608;
        }
        if (this.layoutInScreen) {
            newFlag |= 256;
        }
        if (this.splitTouch) {
            newFlag |= 65536;
        }
        if (this.outsideTouchable) {
            newFlag |= 32;
            newFlag |= 262144;
        }

        // Flags count as a change only when the combined value differs from the live one.
        if (newFlag != flag) {
            p.flags = newFlag;
            update = true;
        }

        if (update)
            this.windowManager.updateViewLayout(this.popupView, p);
    }
}
