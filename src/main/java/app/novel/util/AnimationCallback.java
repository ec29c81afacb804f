/*
 * Hooks called when an animation starts and when it ends.
 */
package app.novel.util;

/**
 * 动画执行状态的回调
 *
 */
public interface AnimationCallback {
    void onStart();
    void onEnd();
}
