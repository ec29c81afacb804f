/*
 * Supplies an override value for animated properties. getValue passes the frame arguments through
 * the shared provider to resolveValue, which by default returns the fixed value given to the
 * constructor or set on the field.
 */
package anim.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class ValueCallback<T> {
    // 值构建器
    public final FrameValueProvider<T> valueBuilder = new FrameValueProvider<>();
    // 值
    public T value = null;

    public ValueCallback() {
    }

    public ValueCallback(T value) {
        this.value = value;
    }

    // 获取值
    public final T getValue(float startFrame, float endFrame,
                            T startValue, T endValue,
                            float newValue,
                            float linearCurrentKeyframeProgress,
                            float globalProgress) {
        return resolveValue(this.valueBuilder.withValues(startFrame, endFrame,
                startValue, endValue,
                newValue,
                linearCurrentKeyframeProgress,
                globalProgress));
    }

    // 解析值
    public T resolveValue(FrameValueProvider<T> provider) {
        // Subclasses may override this; the base version ignores the provider and returns value,
        // which is null after the no-arg constructor.
        return this.value;
    }

    // 设置动画，此处不做处理
    public final void setAnimation(BaseKeyframeAnimation<?, ?> baseKeyframeAnimation) {
    }
}
