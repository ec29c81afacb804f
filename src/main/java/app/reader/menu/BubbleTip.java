/*
 * Shows a tooltip bubble inside the content root of an anchor view's window, with an up or down
 * arrow aimed at the anchor. Callers set it up through the static helpers and then call show. show
 * inflates the views once, adds any enabled overlays and the bubble to the container, and posts an
 * ArrowLayoutTask to the anchor. computeLocation, also reachable through locate, works out the
 * bubble's position from measured sizes. A click on the bubble or on either overlay goes through
 * onClick to dismiss, which detaches everything, notifies the listener and drops every view
 * reference.
 */
package app.reader.menu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.data.AdDelegateHolder;
import com.baidu.searchbox.reader.view.ArrowView;
import com.example.novelaarmerge.R;

public class BubbleTip implements View.OnClickListener {
    public View anchorView;
    public ReaderMenuCallback listener;
    public WeakMessageHandler handler;
    public View arrowUp;
    public View arrowDown;
    /**
     * 1 puts the bubble above the anchor and 2 below it; computeLocation leaves the vertical
     * position at 0 for any other value.
     */
    public int arrowDirection;
    public View overlay;
    public View touchOverlay;
    public ObjectAnimator animator;
    public View arrowHolder;
    public TextView textView;
    public ImageView imageView;
    public ViewGroup container;
    public View bubbleView;
    /**
     * Changed only by setShowing and dismiss; show does nothing while it is true, and dismiss does
     * nothing while it is false.
     */
    public boolean showing;
    public String text;
    public int textColor;
    public int backgroundColor;
    public int durationMs;
    public boolean touchDismissable;
    public float offsetDp;
    /**
     * These two flags decide whether show adds, and dismiss removes, the full-screen overlay and
     * the touch overlay; inflateBubble creates both views regardless.
     */
    public boolean hasOverlay;
    public boolean hasTouchOverlay;
    public boolean persistent;
    public Drawable icon;

    /**
     * The ArrowLayoutTask argument is not kept. The defaults are 7000 ms, a 2 dp offset, white
     * text, arrow direction 1 and not touch-dismissable. backgroundColor is applied only when the
     * bubble is inflated.
     */
    public BubbleTip(ArrowLayoutTask arrowLayoutTask) {
        this.icon = null;
        this.durationMs = 7000;
        this.offsetDp = 2.0f;
        this.backgroundColor = -872415232;
        this.textColor = Color.WHITE;
        this.touchDismissable = false;
        this.arrowDirection = 1;
    }

    /**
     * Each static helper below reads or writes one field of the given instance; apart from
     * setAnchor, none touches any view until the next show.
     */
    public static void setTextColor2(BubbleTip bubbleTip, int color) {
        bubbleTip.textColor = color;
    }

    public static void setDuration2(BubbleTip bubbleTip, int durationMs) {
        // Zero or negative values fall back to the 7000 ms default, so the stored duration is
        // always positive.
        if (durationMs <= 0) {
            durationMs = 7000;
        }
        bubbleTip.durationMs = durationMs;
    }

    public static void setArrowDirection(BubbleTip bubbleTip, int direction) {
        bubbleTip.arrowDirection = direction;
    }

    public static void setTouchDismissable(BubbleTip bubbleTip, boolean touchDismissable) {
        bubbleTip.touchDismissable = touchDismissable;
    }

    public static void setPersistent(BubbleTip bubbleTip, boolean persistent) {
        bubbleTip.persistent = persistent;
    }

    public static ViewGroup getContainer(BubbleTip bubbleTip) {
        return bubbleTip.container;
    }

    public static void setIcon(BubbleTip bubbleTip, Drawable drawable) {
        bubbleTip.icon = drawable;
    }

    public static boolean isTouchDismissable(BubbleTip bubbleTip) {
        return bubbleTip.touchDismissable;
    }

    public static void setAnchor(BubbleTip bubbleTip, View view) {
        bubbleTip.anchorView = view;
        // The container is the android.R.id.content view under the anchor's window root; a null
        // anchor clears anchorView but keeps the previous container.
        if (view != null) {
            bubbleTip.container = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
    }

    public static View getAnchor(BubbleTip bubbleTip) {
        return bubbleTip.anchorView;
    }

    public static View setArrowHolder(BubbleTip bubbleTip, View view) {
        bubbleTip.arrowHolder = view;
        return view;
    }

    public static boolean isPersistent(BubbleTip bubbleTip) {
        return bubbleTip.persistent;
    }

    public static WeakMessageHandler getHandler(BubbleTip bubbleTip) {
        return bubbleTip.handler;
    }

    public static int getDuration(BubbleTip bubbleTip) {
        return bubbleTip.durationMs;
    }

    public static View getOverlay(BubbleTip bubbleTip) {
        return bubbleTip.overlay;
    }

    public static boolean hasOverlay(BubbleTip bubbleTip) {
        return bubbleTip.hasOverlay;
    }

    public static View getArrowDown(BubbleTip bubbleTip) {
        return bubbleTip.arrowDown;
    }

    public static View getArrowUp(BubbleTip bubbleTip) {
        return bubbleTip.arrowUp;
    }

    public static boolean hasTouchOverlay(BubbleTip bubbleTip) {
        return bubbleTip.hasTouchOverlay;
    }

    public static View getTouchOverlay(BubbleTip bubbleTip) {
        return bubbleTip.touchOverlay;
    }

    public static boolean setShowing(BubbleTip bubbleTip, boolean showing) {
        bubbleTip.showing = showing;
        return showing;
    }

    public static View getArrowHolder(BubbleTip bubbleTip) {
        return bubbleTip.arrowHolder;
    }

    public static int getArrowDirection(BubbleTip bubbleTip) {
        return bubbleTip.arrowDirection;
    }

    public static View getBubbleView(BubbleTip bubbleTip) {
        return bubbleTip.bubbleView;
    }

    public static void setBackgroundColor2(BubbleTip bubbleTip, int color) {
        bubbleTip.backgroundColor = color;
    }

    public static void setText(BubbleTip bubbleTip, String text) {
        bubbleTip.text = text;
    }

    public static ReaderHandlerHolder newHelper() {
        return new ReaderHandlerHolder(null);
    }

    public static int[] locate(BubbleTip bubbleTip, int direction) {
        return bubbleTip.computeLocation(direction);
    }

    public static float getOffsetDp(BubbleTip bubbleTip) {
        return bubbleTip.offsetDp;
    }

    public static void setOffsetDp(BubbleTip bubbleTip, float offsetDp) {
        bubbleTip.offsetDp = offsetDp;
    }

    public static void setListener(BubbleTip bubbleTip, ReaderMenuCallback readerMenuCallback) {
        bubbleTip.listener = readerMenuCallback;
    }

    /**
     * Returns the bubble's top-left corner in container coordinates and also moves arrowHolder so
     * the arrow points at the anchor's horizontal centre. The anchor, container, bubble,
     * arrowHolder and both arrows must be non-null and already measured. Example: an anchor at
     * screen x 300 with width 100 and a container at x 0 give a tip at x 350. A 200 px bubble fits
     * in a 1080 px container, so location x is 350 − 100 = 250. With 20 px arrows the holder's x
     * is 350 − 250 − 10 = 90.
     */
    public final int[] computeLocation(int direction) {
        int[] anchorLocation = new int[2];
        this.anchorView.getLocationOnScreen(anchorLocation);
        int[] containerLocation = new int[2];
        this.container.getLocationOnScreen(containerLocation);
        int[] tip = new int[2];
        tip[0] = anchorLocation[0] - containerLocation[0];
        tip[0] = tip[0] + (this.anchorView.getMeasuredWidth() / 2);
        if (direction == 1) {
            // Above the anchor, the tip is the anchor's top minus the offset, and the bubble's
            // bottom edge rests on it; below, the tip is the anchor's bottom plus the offset, and
            // the bubble's top starts there.
            tip[1] = (anchorLocation[1] - containerLocation[1]) - AdDelegateHolder.dpToPx(this.anchorView.getContext(), this.offsetDp);
        } else if (direction == 2) {
            tip[1] = (anchorLocation[1] - containerLocation[1]) + this.anchorView.getMeasuredHeight();
            tip[1] = tip[1] + AdDelegateHolder.dpToPx(this.anchorView.getContext(), this.offsetDp);
        }
        int[] location = new int[2];
        int bubbleWidth = this.bubbleView.getMeasuredWidth();
        int containerWidth = this.container.getMeasuredWidth();
        // If half the bubble would cross the left edge, it is pinned 15 dp from the left; if it
        // would cross the right edge, 15 dp from the right; otherwise it is centred on the tip.
        // The left check wins when both apply.
        if ((bubbleWidth / 2) >= tip[0]) {
            location[0] = AdDelegateHolder.dpToPx(this.container.getContext(), 15.0f);
        } else if ((bubbleWidth / 2) >= containerWidth - tip[0]) {
            location[0] = (containerWidth - bubbleWidth) - AdDelegateHolder.dpToPx(this.container.getContext(), 15.0f);
        } else {
            location[0] = tip[0] - (this.bubbleView.getMeasuredWidth() / 2);
        }
        if (direction == 1) {
            location[1] = tip[1] - this.bubbleView.getMeasuredHeight();
        } else if (direction == 2) {
            location[1] = tip[1];
        }
        // Subtracting the larger half-width of the two arrows puts the arrow's centre, not its
        // left edge, on tip x.
        this.arrowHolder.setX((float) ((tip[0] - location[0]) - Math.max(this.arrowDown.getMeasuredWidth() / 2, this.arrowUp.getMeasuredWidth() / 2)));
        return location;
    }

    /**
     * Fades in while moving from translationY fromY to toY over 300 ms, cancelling any fade still
     * running.
     */
    public static void animateIn(BubbleTip bubbleTip, View view, float fromY, float toY) {
        if (!(bubbleTip.animator == null || !bubbleTip.animator.isRunning())) {
            bubbleTip.animator.cancel();
        }
        bubbleTip.animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f}), PropertyValuesHolder.ofFloat("translationY", new float[]{fromY, toY})});
        bubbleTip.animator.setDuration(300L);
        bubbleTip.animator.start();
    }

    public void dismiss() {
        if (this.showing && this.container != null && this.bubbleView != null) {
            if (!(this.animator == null || !this.animator.isRunning())) {
                this.animator.cancel();
            }
            if (this.hasOverlay && this.overlay != null) {
                this.container.removeView(this.overlay);
            }
            if (this.hasTouchOverlay && this.touchOverlay != null) {
                this.container.removeView(this.touchOverlay);
            }
            this.container.removeView(this.bubbleView);
            this.showing = false;
            // Message 0 is cleared while the handler reference is still held, since the reference
            // is dropped a few lines below.
            if (this.handler != null) {
                this.handler.removeMessages(0);
            }
            if (this.listener != null) {
                // onRefresh runs before listener is nulled, so the next show needs a listener set
                // again.
                this.listener.onRefresh();
            }
            // With every view reference dropped, inflateBubble builds fresh views on the next
            // show. anchorView and text are cleared too, so setAnchor and setText (or an icon) are
            // needed again. Colours, duration, offset, icon and flags survive.
            this.container = null;
            this.bubbleView = null;
            this.arrowHolder = null;
            this.textView = null;
            this.imageView = null;
            this.anchorView = null;
            this.listener = null;
            this.handler = null;
            this.arrowUp = null;
            this.arrowDown = null;
            this.overlay = null;
            this.touchOverlay = null;
            this.animator = null;
            this.text = null;
        }
    }

    public boolean isHidden() {
        return !this.showing;
    }

    public void show() {
        int canShow = 0;
        // An icon alone allows showing even without text, but the anchor and container are
        // always needed.
        if ((!TextUtils.isEmpty(this.text) || this.icon != null) && this.anchorView != null && this.container != null) {
            canShow = 1;
        }
        // While the bubble is showing, a repeated call is ignored, so the same views are never
        // added twice.
        if (canShow != 0 && isHidden()) {
            inflateBubble();
            if (this.hasOverlay && this.overlay != null) {
                // Each view is detached first, because ViewGroup.addView throws if the child
                // already has a parent. The overlays are added before the bubble, so the bubble is
                // drawn above them.
                removeFromParent(this.overlay);
                this.container.addView(this.overlay);
            }
            if (this.hasTouchOverlay && this.touchOverlay != null) {
                removeFromParent(this.touchOverlay);
                this.container.addView(this.touchOverlay);
            }
            removeFromParent(this.bubbleView);
            this.container.addView(this.bubbleView);
            // The bubble is added invisible; nothing in show positions it or makes it visible.
            this.bubbleView.setVisibility(View.INVISIBLE);
            this.textView.setText(this.text);
            this.textView.setTextColor(this.textColor);
            // With an icon set, the text view is hidden and the image shown in its place, even
            // when text is present.
            if (this.icon != null) {
                this.textView.setVisibility(View.GONE);
                if (this.imageView != null) {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.imageView.setImageDrawable(this.icon);
                }
            }
            // Posting to the anchor's queue, rather than running inline, lets the views just added
            // be laid out before the task runs.
            this.anchorView.post(new ArrowLayoutTask(this));
            if (this.listener != null) {
                this.listener.onShow();
            }
        }
    }

    public final void removeFromParent(View view) {
        if (!(view == null || view.getParent() == null)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public final void inflateBubble() {
        // Views are built only when none exist. Because dismiss nulls bubbleView, every show after
        // a dismiss inflates again and reapplies backgroundColor to the text background and to any
        // arrow that is an ArrowView.
        if (this.bubbleView == null) {
            this.bubbleView = LayoutInflater.from(this.anchorView.getContext()).inflate(R.layout.bubble_tip, this.container, false);
            this.textView = (TextView) this.bubbleView.findViewById(R.id.bubble_text);
            this.imageView = (ImageView) this.bubbleView.findViewById(R.id.bubble_image_view);
            this.arrowUp = this.bubbleView.findViewById(R.id.bubble_arrow_up);
            this.arrowDown = this.bubbleView.findViewById(R.id.bubble_arrow_down);
            this.bubbleView.setOnClickListener(this);
            if (this.textView.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) this.textView.getBackground()).setColor(this.backgroundColor);
            }
            if (this.arrowUp instanceof ArrowView) {
                ((ArrowView) this.arrowUp).setArrowViewColor(this.backgroundColor);
            }
            if (this.arrowDown instanceof ArrowView) {
                ((ArrowView) this.arrowDown).setArrowViewColor(this.backgroundColor);
            }
            this.handler = new WeakMessageHandler(this);
            this.overlay = new View(this.anchorView.getContext());
            this.overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The overlay, the touch overlay and the bubble share this click listener, so a tap on
            // any of them dismisses the tip.
            this.overlay.setOnClickListener(this);
            this.touchOverlay = new View(this.anchorView.getContext());
            this.touchOverlay.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // onHide must come before dismiss, because dismiss clears listener. dismiss then calls
        // onRefresh, so a click yields onHide followed by onRefresh.
        if (this.listener != null) {
            this.listener.onHide();
        }
        dismiss();
    }
}
