package com.baidu.searchbox.novel.common.ui.cardview;

/**
 * What CardViewImpl needs from a card view: a place for its background state and a way to set
 * the padding that keeps the content inside the card.
 */
public abstract class CardDelegate {
    /**
     * Set by CardViewImpl.initCard; every other CardViewImpl method reads it and needs initCard to
     * have run first.
     */
    public CardState cardState;

    public abstract void setShadowPadding(int left, int top, int right, int bottom);
}
