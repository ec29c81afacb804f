/*
 * Models a 2-D point as two float values, one per axis, instead of one list of point keyframes.
 * createAnimation builds one float animation per axis and hands both to a split-dimension
 * animation, and isStatic is derived from both axes.
 */
package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xDimension;
    public final AnimatableFloatValue yDimension;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue xDimension, AnimatableFloatValue yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // No PointF keyframe list exists because x and y keep separate keyframes, so callers must
        // read xDimension and yDimension instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // True only when both axes are static; one animated axis makes the whole point animated.
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
