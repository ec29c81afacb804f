package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframes and output share type Integer; each createAnimation call builds a new ColorKeyframeAnimation.
 */
public class AnimatableColorValue extends BaseAnimatableValue<Integer,Integer> {
    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
