/*
 * Animator listener that closes the voice player activity when its animation ends or is cancelled.
 * The start callback only calls through to the adapter.
 */
package app.novel.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class VoicePlayerCloseAnimator extends AnimatorListenerAdapter {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerCloseAnimator(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Animator.cancel() delivers onAnimationEnd after this callback, so close() can run twice
        // for one cancelled animation.
        activity.close();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.close();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
