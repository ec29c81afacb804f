package com.baidu.searchbox.novel.ad.video.vv.widget.large;

/**
 * Card close listener that keeps the tail task it refers to.
 */
public class MaskCardListener implements NovelAdVvCardViewLarge.CloseListener {
    public Runnable tailTask;
    /** The mask layer the card belongs to; its bottom bar comes back when the card closes. */
    public NovelAdVvMaskLayerViewLarge owner;
}
