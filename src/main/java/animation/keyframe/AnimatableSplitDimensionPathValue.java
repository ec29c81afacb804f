package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.b;
import app.animation.n_2;
import anim.keyframes.Keyframe;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xDimension;
    public final AnimatableFloatValue yDimension;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue xDimension, AnimatableFloatValue yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public b<PointF, PointF> createAnimation() {
        // Each axis is animated on its own, and new axis animations are created on every call.
        return new n_2(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // There is no combined keyframe list, so callers must read xDimension and yDimension
        // separately.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // Static only when both axes are static; one moving axis makes the whole value non-static.
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
