package animation.keyframe;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

/** 其他可动画值的基类 */
public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static. A single keyframe counts only when it is static, and
        // two or more never do.
        return keyframes.isEmpty() || keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        // With no keyframes the result is the empty string, not "values=[]".
        return sb.toString();
    }
}
