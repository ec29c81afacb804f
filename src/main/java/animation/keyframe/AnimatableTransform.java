package animation.keyframe;

import android.graphics.PointF;

public class AnimatableTransform implements ad.b {
    public final AnimatablePathValue position;
    public final AnimatableValue<PointF, PointF> positionAnimatable;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue anchor;
    public final AnimatableFloatValue skew;
    public final AnimatableFloatValue skewAngle;

    /**
     * The parameter order differs from the field order: skew, skewAngle, anchor and then
     * startOpacity follow opacity. Callers must pass them in this order.
     */
    public AnimatableTransform(AnimatablePathValue position, AnimatableValue<PointF, PointF> positionAnimatable, AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableIntegerValue opacity, AnimatableFloatValue skew, AnimatableFloatValue skewAngle, AnimatableFloatValue anchor, AnimatableFloatValue startOpacity) {
        this.position = position;
        this.positionAnimatable = positionAnimatable;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.anchor = anchor;
        this.startOpacity = startOpacity;

    }

    @Override
    public ed.e_2 a(wc.f_2 drawable, yc.b rootAnimation) {
        // Returns null for every drawable and root animation passed in.
        return null;
    }


    public fd.p_2 createTransform() {
        // Each call builds a new transform that reads from this object's fields.
        return new fd.p_2(this);
    }
}
