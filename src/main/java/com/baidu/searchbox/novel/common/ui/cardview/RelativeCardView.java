/*
 * A RelativeLayout that paints itself as a card with rounded corners, elevation and a background
 * colour kept in a CardState. All instances share one CardViewImpl, created and initialized once
 * in the static block; each view hands it its own CardDelegate, through which the impl reads and
 * updates that view's CardState. Every constructor runs initCardView, which reads the styled
 * attributes, fills contentPadding, initializes the card and sets the delegate's cardState as the
 * background. In this class, padding reaches the layout only through the delegate's
 * setShadowPadding, which adds contentPadding to the shadow insets, because the public padding
 * setters do nothing.
 */
package com.baidu.searchbox.novel.common.ui.cardview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;


import novel.ui.NovelUtils;

public class RelativeCardView extends RelativeLayout {

    /**
     * Theme attribute read when no cardBackgroundColor is given; index 0 of the resulting array
     * maps to colorBackground.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.colorBackground};

    public static final CardViewImpl cardViewImpl;

    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    static {
        cardViewImpl = new CardViewImpl();
        cardViewImpl.initialize();
    }

    /**
     * Inner padding from attributes, kept apart from the shadow insets so the two can be added
     * whenever the shadow changes.
     */
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();
    /**
     * Per-view bridge to the shared impl; setShadowPadding records the insets and calls the
     * superclass setPadding to get past this class's no-op override. Example: a left shadow inset
     * of 6 with content padding 8 gives 14.
     */
    public final CardDelegate cardCallback = new CardDelegate() {
        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            shadowBounds.set(left, top, right, bottom);
            RelativeCardView.super.setPadding(left + contentPadding.left, top + contentPadding.top,
                    right + contentPadding.right, bottom + contentPadding.bottom);
        }

    };

    public ColorStateList getCardBackgroundColor() {
        return cardViewImpl.getCardState(cardCallback).backgroundColor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any exception thrown while measuring is printed and not rethrown.
        try {
            // When this branch runs, AT_MOST and EXACTLY sizes are raised to at least twice the
            // corner radius, rounded up, keeping the mode; a radius of 7.3 gives a floor of 15.
            if (!(cardViewImpl instanceof CardViewImpl)) {
                int width = MeasureSpec.getMode(widthMeasureSpec);
                if (width == MeasureSpec.AT_MOST || (width != MeasureSpec.UNSPECIFIED && width == MeasureSpec.EXACTLY)) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max((int) Math.ceil(cardViewImpl.getCardState(cardCallback).radius * 2.0F), MeasureSpec.getSize(widthMeasureSpec)), width);
                }
                int height = MeasureSpec.getMode(heightMeasureSpec);
                if (height == MeasureSpec.AT_MOST || (height != MeasureSpec.UNSPECIFIED && height == MeasureSpec.EXACTLY)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max((int) Math.ceil(cardViewImpl.getCardState(cardCallback).radius * 2.0F), MeasureSpec.getSize(heightMeasureSpec)), height);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single colour in a ColorStateList, stores it in the card state and redraws.
     */
    public void setCardBackgroundColor(int color) {
        CardViewImpl pathUtils = cardViewImpl;
        CardDelegate lineLayout = cardCallback;
        ColorStateList valueOf = ColorStateList.valueOf(color);
        CardState cardState = pathUtils.getCardState(lineLayout);
        cardState.setColor(valueOf);
        cardState.invalidateSelf();
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        // Only a change does anything; the impl's setMaxElevation is then called again with the
        // card state's stored elevation.
        if (preventCornerOverlap != this.preventCornerOverlap) {
            this.preventCornerOverlap = preventCornerOverlap;
            CardViewImpl pathUtils = cardViewImpl;
            CardDelegate lineLayout = cardCallback;
            pathUtils.setMaxElevation(lineLayout, pathUtils.getCardState(lineLayout).elevation);
        }
    }

    public void setRadius(float radius) {
        CardState cardState = cardViewImpl.getCardState(cardCallback);
        // An equal radius is a no-op; otherwise the state is notified with a null argument and
        // redrawn.
        if (radius != cardState.radius) {
            cardState.radius = radius;
            cardState.notifyChanged(null);
            cardState.invalidateSelf();
        }
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.useCompatPadding != useCompatPadding) {
            this.useCompatPadding = useCompatPadding;
            CardViewImpl pathUtils = cardViewImpl;
            CardDelegate lineLayout = cardCallback;
            pathUtils.setMaxElevation(lineLayout, pathUtils.getCardState(lineLayout).elevation);
        }
    }

    public void setCardBackgroundColor(ColorStateList color) {
        CardState cardState = cardViewImpl.getCardState(cardCallback);
        cardState.setColor(color);
        cardState.invalidateSelf();
    }

    @SuppressLint("PrivateResource")
    public final void initCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RelativeCardView, defStyleAttr, R.style.CardView);
        ColorStateList backgroundColor;
        if (array.hasValue(R.styleable.RelativeCardView_cardBackgroundColor)) {
            backgroundColor = array.getColorStateList(R.styleable.RelativeCardView_cardBackgroundColor);
        } else {
            // Without an explicit colour, the theme's colorBackground decides: an HSV value above
            // 0.5 picks the light card colour, otherwise dark. An unset attribute reads as 0,
            // whose value is 0, so dark is chosen.
            TypedArray themeArray = getContext().obtainStyledAttributes(ATTRS);
            int backgroundColorValue = themeArray.getColor(0, 0);
            themeArray.recycle();
            float[] hsv = new float[3];
            Color.colorToHSV(backgroundColorValue, hsv);
            int i = R.color.cardview_dark_background;
            if (hsv[2] > 0.5f) {
                i = R.color.cardview_light_background;
            }
            backgroundColor = ColorStateList.valueOf(NovelUtils.getResourceColor(i));
        }
        float radius = array.getDimension(R.styleable.RelativeCardView_cardCornerRadius, 0.0f);
        float elevation = array.getDimension(R.styleable.RelativeCardView_cardElevation, 0.0f);
        float maxElevation = array.getDimension(R.styleable.RelativeCardView_cardMaxElevation, 0.0f);
        this.useCompatPadding = array.getBoolean(R.styleable.RelativeCardView_cardUseCompatPadding, false);
        this.preventCornerOverlap = array.getBoolean(R.styleable.RelativeCardView_cardPreventCornerOverlap, true);
        int defaultPadding = array.getDimensionPixelSize(R.styleable.RelativeCardView_contentPadding, 0);
        // Each side falls back to contentPadding: contentPadding 8 with contentPaddingTop 4 yields
        // 8, 4, 8, 8.
        contentPadding.left = array.getDimensionPixelSize(R.styleable.RelativeCardView_contentPaddingLeft, defaultPadding);
        contentPadding.top = array.getDimensionPixelSize(R.styleable.RelativeCardView_contentPaddingTop, defaultPadding);
        contentPadding.right = array.getDimensionPixelSize(R.styleable.RelativeCardView_contentPaddingRight, defaultPadding);
        contentPadding.bottom = array.getDimensionPixelSize(R.styleable.RelativeCardView_contentPaddingBottom, defaultPadding);
        // Keeps maxElevation at least equal to elevation: elevation 6 with a max of 4 makes the
        // max 6.
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }
        array.getDimensionPixelSize(R.styleable.RelativeCardView_android_minWidth, 0);
        array.getDimensionPixelSize(R.styleable.RelativeCardView_android_minHeight, 0);
        array.recycle();
        // Runs after every attribute has been read and the array recycled; the delegate's
        // cardState is then installed as the background.
        cardViewImpl.initCard(cardCallback, context, backgroundColor, radius, elevation, maxElevation);
        setBackground(cardCallback.cardState);
    }

    /**
     * Elevation and radius getters and setters go through the shared impl with this view's
     * delegate.
     */
    public float getCardElevation() {
        return cardViewImpl.getElevation(cardCallback);
    }

    public int getContentPaddingBottom() {
        return contentPadding.bottom;
    }

    public int getContentPaddingLeft() {
        return contentPadding.left;
    }

    public int getContentPaddingRight() {
        return contentPadding.right;
    }

    public int getContentPaddingTop() {
        return contentPadding.top;
    }

    public float getMaxCardElevation() {
        return cardViewImpl.getMaxElevation(cardCallback);
    }

    public boolean getPreventCornerOverlap() {
        return this.preventCornerOverlap;
    }

    public float getRadius() {
        return cardViewImpl.getRadius(cardCallback);
    }

    public boolean getUseCompatPadding() {
        return this.useCompatPadding;
    }

    public void setCardElevation(float elevation) {
        cardViewImpl.setElevation(cardCallback, elevation);
    }

    public void setMaxCardElevation(float maxElevation) {
        cardViewImpl.setMaxElevation(cardCallback, maxElevation);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(minWidth);
    }

    /**
     * Calls from outside change nothing; padding comes only from the delegate's setShadowPadding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /**
     * Relative padding is dropped the same way as setPadding.
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    /**
     * Each constructor runs initCardView after the superclass constructor; this form passes null
     * attributes and style 0.
     */
    public RelativeCardView(Context context) {
        super(context);
        initCardView(context, null, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCardView(context, attrs, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCardView(context, attrs, defStyleAttr);
    }

}
