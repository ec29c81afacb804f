/*
 * Plays a reward Lottie animation that reacts to reader scrolling. It pauses when scrolling
 * starts. When scrolling stops it rewinds, loads the light or night animation for the current
 * theme if that theme changed, and plays again.
 */
package com.baidu.searchbox.discovery.novel.view.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import reader2.ReaderScrollListener;

public class BdReaderRewardLottieView extends LottieAnimationView implements ReaderScrollListener {

    /**
     * -1 means no animation has been loaded yet.
     */
    public int theme = -1;

    public BdReaderRewardLottieView(Context context) {
        super(context);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStarted(int scrollY) {
        pause();
    }

    @Override
    public void onScrollStopped(int currentTheme) {
        setProgress(0f);
        // Reloads only on the first stop or a theme change; theme 0 selects the light file and
        // every other value the night file.
        if (theme < 0 || theme != currentTheme) {
            String jsonPath = currentTheme == 0 ? "lottie/reward/playing_light.json" : "lottie/reward/playing_night.json";
            setAnimation(jsonPath);
        }
        // Repeat count and speed are set only on the first load, and later loads keep them.
        if (theme < 0) {
            setRepeatCount(1);
            setSpeed(1.2f);
        }
        theme = currentTheme;
        play();
    }
}
