/*
 * Remaps the animator's 0–1 value into a three-speed progress for the loading view and asks for a
 * redraw on each frame.
 */
package pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingAnimView;

public class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimView view;

    public LoadingAnimUpdateListener(LoadingAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Piecewise map: 0–0.4 covers 0–0.25, 0.4–0.6 covers 0.25–0.75, and 0.6–1 covers 0.75–1,
        // so the middle fifth moves fastest. For example, 0.5 gives (0.1/0.2)*0.5+0.25 = 0.5.
        if(value < 0.4f){
            LoadingAnimView.setAnimValue(view, value / 0.4f * 0.25f);
        } else if(value < 0.6f){
            LoadingAnimView.setAnimValue(view, (value - 0.4f) / 0.2f * 0.5f + 0.25f);
        } else{
            LoadingAnimView.setAnimValue(view, (value - 0.6f) / 0.4f * 0.25f + 0.75f);
        }
        // postInvalidate may be called from any thread, unlike invalidate.
        view.postInvalidate();

    }
}
