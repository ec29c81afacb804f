/*
 * Mask-layer bottom button that reuses the default download button and paints its progress
 * background the same translucent black in day and night.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;

/**
 * 蒙层信息底部按钮
 */
public class NovelAdVvMaskLayerBottomBtnView extends NovelDownloadBtnDefaultView {

    public NovelAdVvMaskLayerBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshColors() {
        // Both the day and the night drawable get one color, so a mode switch does not change the
        // button; a missing drawable is skipped.
        GradientDrawable drawableDay = getProgressBackground(false);
        if (null != drawableDay) {
            drawableDay.setColor(0x99000000);
        }

        GradientDrawable drawableNight = getProgressBackground(true);
        if (null != drawableNight) {
            drawableNight.setColor(0x99000000);
        }
    }
}
