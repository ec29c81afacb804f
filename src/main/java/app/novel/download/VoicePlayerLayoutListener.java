/*
 * One-shot layout listener that places the voice player's back layout below the status bar. In
 * full screen it places the layout at the very top instead.
 */
package app.novel.download;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import app.novel.util.ScreenUtils;

public class VoicePlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerLayoutListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the margin is set on the first layout pass only
        // and later layouts do not reset it.
        NovelVoicePlayerActivity.getBackLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) NovelVoicePlayerActivity.getBackLayout(activity).getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // For example, with a status bar height of 72 px the top margin becomes 72 when not in
        // full screen, and 0 in full screen.
        layoutParams.topMargin = activity.fullScreen ? 0 : statusBarHeight;
        NovelVoicePlayerActivity.getBackLayout(activity).setLayoutParams(layoutParams);
    }
}
