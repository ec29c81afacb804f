/*
 * Plays or stops a Lottie animation on a shelf cover; startPlaying picks the json by theme and
 * loads it, with the shared image folder, through NovelUtils.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import novel.ui.NovelUtils;

/**
 * The "playing" animation on a shelf book's cover. Theme 0 plays the light file, any other the
 * night file.
 */
public class ShelfItemLottieView extends LottieAnimationView {
    public ShelfItemLottieView(Context context) {
        super(context);
    }

    public ShelfItemLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPlaying(int theme) {
        String src = theme == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json";
        NovelUtils.loadLottieWithDefault(this, src, "lottie/tts/images", 0);
    }

    public void stopPlaying(int theme) {
        // Cancelling would leave the current frame on screen; setting the progress to 0 puts the
        // first frame back.
        cancelAnimation();
        setProgress(0.0F);
    }
}
