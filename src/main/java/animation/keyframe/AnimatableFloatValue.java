/*
 * Keeps Float keyframes in BaseAnimatableValue, which supplies getKeyframes, isStatic and
 * toString, and adds only the factory that turns them into an animation.
 */
package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class AnimatableFloatValue extends BaseAnimatableValue<Float,Float> {

    /**
     * Float keyframes with Float output; each createAnimation call builds a new FloatKeyframeAnimation.
     */
    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        // Each call makes a separate animation object over the list held by the base class.
        return new FloatKeyframeAnimation(keyframes);
    }
}
