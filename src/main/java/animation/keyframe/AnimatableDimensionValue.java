package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframes and animated output are both Integer; createAnimation wraps them in an IntegerKeyframeAnimation.
 */
public class AnimatableDimensionValue extends BaseAnimatableValue<Integer,Integer>{
    public AnimatableDimensionValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
