/*
 * Shared provider object handed to value resolvers; because withValues keeps nothing, a resolver
 * receives the same bare instance on every call and no frame data.
 */
package anim.keyframes;

public class FrameValueProvider<T> {
    // 不保存参数，直接返回自身
    public FrameValueProvider<T> withValues(float startFrame, float endFrame,
                                            T startValue, T endValue, float newValue,
                                            float linearCurrentKeyframeProgress,
                                            float globalProgress) {
        return this;
    }
}
