package animation.keyframe;

import java.util.List;

import app.animation.b;
import id.a_2;

/**
 * K is the keyframe value type and A is the type the animation produces.
 */
public interface AnimatableValue<K, A> {
    //创建动画实例
    b<K, A> createAnimation();

    //获取当前动画的所有帧
    List<a_2<K>> getKeyframes();

    /**
     * True when the value cannot change over time; each implementation sets its own rule.
     */
    boolean isStatic();
}
