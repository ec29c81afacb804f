package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

/**
 * Keyframes and output are both ScaleXY; each createAnimation call builds a new ScaleKeyframeAnimation.
 */
public class AnimatableScaleValue extends BaseAnimatableValue<ScaleXY, ScaleXY> {
    /** A scale that stays at the given value. */
    public AnimatableScaleValue(ScaleXY value) {
        this(java.util.Collections.singletonList(new Keyframe<>(value)));
    }

    public AnimatableScaleValue(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
