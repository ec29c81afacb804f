package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class AnimatablePointValue extends BaseAnimatableValue<PointF,PointF> {
    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Always the point animation, whereas AnimatablePathValue picks the path animation unless
        // the first keyframe is static.
        return new PointKeyframeAnimation(keyframes);
    }
}
