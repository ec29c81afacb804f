/*
 * Extends the library's animatable-value contract so local value types can be used wherever the
 * library type is expected, as in createTransform.
 */
package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public interface AnimatableValue<K, A> extends com.airbnb.lottie.model.animatable.AnimatableValue<K, A> {
    //创建动画实例
    BaseKeyframeAnimation<K, A> createAnimation();

    //获取当前动画的所有帧
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
