/*
 * Detail button for the vertical video ad bar, reusing the inner-ad detail button with its own
 * layout and animating the card background to the active color.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.example.novelaarmerge.R;

import app.novel.tasks.Logger;

import novel.ui.NovelUtils;



/**
 * 广告信息详情按钮
 */
public class NovelAdVvBottomDetailBtnView extends NovelAdInnerDetailBtnView {

    public NovelAdVvBottomDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_detail_btn;
    }

    /** On the ad card the button keeps its active (solid) colors. */
    public void applyCardStyle() {
        // The flag belongs to the base view; this class only raises it.
        refreshPending = true;
    }

    @Override
    public void startAnimation() {
        // suppressRefresh is raised before the fade starts. The colors use the night pair when
        // isNightMode() is true and the fade runs for a duration of 1000. Any failure in the
        // animation is logged instead of thrown.
        boolean isNightMode = isNightMode();
        suppressRefresh = true;
        try {
            NovelUtils.animateBackgroundColor(cardRoot, isNightMode ? 0x19FFFFFF : 0x33FFFFFF, isNightMode ? 0xFF773214 : 0xFFFF5519, 1000, activeColorListener);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    @Override
    public void applyRefresh() {
        // The base refreshRunnable is posted through the main-thread helper rather than run
        // inline.
        novel.stats.NovelUtils.postToMainThreadSafe(refreshRunnable);
    }
}
