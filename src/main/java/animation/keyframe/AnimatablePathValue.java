package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    /** A path that stays at (0, 0). */
    public AnimatablePathValue() {
        this(java.util.Collections.singletonList(new Keyframe<>(new PointF(0, 0))));
    }

    public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // get(0) throws on an empty list. The first keyframe being static chooses the point animation over the path one.
        return keyframes.get(0).isStatic() ? new PointKeyframeAnimation(keyframes)
                : new PathKeyframeAnimation(keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Unlike BaseAnimatableValue, an empty list is not static here; exactly one keyframe that is static is required.
        return this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }
}
