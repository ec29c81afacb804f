/*
 * A Lottie view for the catalog's play indicator whose scroll callbacks act as start and stop.
 * Start posts a CatalogLottieRunnable for this view and mode to run 50 ms later. Stop cancels the
 * animation, rewinds it to progress 0 if it is no longer running, and redraws.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import app.novel.catalog.CatalogLottieRunnable;

import reader2.ReaderScrollListener;

public class CatalogItemLottieView extends LottieAnimationView implements ReaderScrollListener {

    public CatalogItemLottieView(Context context) {
        super(context);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStarted(int mode) {
        postDelayed(new CatalogLottieRunnable(this, mode), 50);
    }

    @Override
    public void onScrollStopped(int mode) {
        cancelAnimation();
        if (!isAnimating()) {
            setProgress(0.0f);
        }
        invalidateFrame();
    }
}
