package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Integer keyframes and output; each createAnimation call returns a new IntegerKeyframeAnimation.
 */
public class AnimatableIntegerValue extends BaseAnimatableValue<Integer,Integer> {
    /** A value that stays at 100 (full opacity). */
    public AnimatableIntegerValue() {
        this(java.util.Collections.singletonList(new Keyframe<>(100)));
    }

    public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
