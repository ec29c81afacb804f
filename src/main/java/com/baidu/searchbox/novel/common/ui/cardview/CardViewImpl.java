/*
 * For each delegate, initCard must run first: it creates the CardState and stores it on the
 * delegate. Every getter and setter then reads or writes that stored state, so calling one before
 * initCard fails on a null cardState. The shadow padding is set to zero both at init and when the
 * max elevation changes.
 */
package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Keeps each card's state in its delegate: color, corner radius and elevation. The card draws no
 * shadow of its own, so no shadow padding is added.
 */
public class CardViewImpl {

    /**
     * Does nothing, so calling it before or after initCard has no effect.
     */
    public void initialize() {
    }

    public void initCard(CardDelegate delegate, Context context, ColorStateList backgroundColor, float radius,
                         float elevation, float maxElevation) {
        CardState state = new CardState(backgroundColor, radius);
        state.elevation = elevation;
        state.maxElevation = maxElevation;
        delegate.cardState = state;
        delegate.setShadowPadding(0, 0, 0, 0);
    }

    public CardState getCardState(CardDelegate delegate) {
        return delegate.cardState;
    }

    public float getRadius(CardDelegate delegate) {
        return delegate.cardState.radius;
    }

    public float getElevation(CardDelegate delegate) {
        return delegate.cardState.elevation;
    }

    public void setElevation(CardDelegate delegate, float elevation) {
        // Only the stored value changes; unlike setMaxElevation, the padding is not reset here.
        delegate.cardState.elevation = elevation;
    }

    public float getMaxElevation(CardDelegate delegate) {
        return delegate.cardState.maxElevation;
    }

    public void setMaxElevation(CardDelegate delegate, float maxElevation) {
        delegate.cardState.maxElevation = maxElevation;
        delegate.setShadowPadding(0, 0, 0, 0);
    }
}
