package ad.chaptertail;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 恢复触摸事件的回调任务
 * <p>
 * 当触摸屏蔽时间到达后，执行此任务移除触摸拦截器。
 * <p>
 * 实现 Runnable，由 AdInteractionHelper 通过主线程 Handler 延迟调用。
 *
 * @see AdInteractionHelper
 */
public final class ResetTouchTask implements Runnable {

    /** 弱引用持有被屏蔽触摸的 View，由 AdInteractionHelper 设置 */
    public final WeakReference viewRef;

    public ResetTouchTask(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    /**
     * 移除触摸拦截器，恢复正常触摸交互，
     * 并重置屏蔽相关标志位。
     */
    @Override
    public void run() {
        // The view may already be collected; the flags are reset in either case.
        if (viewRef != null && viewRef.get() != null) {
            ((View) viewRef.get()).setOnTouchListener(null);
        }
        AdInteractionHelper.touchEnabled = true;
        AdInteractionHelper.touchGuardActive = false;
    }
}
