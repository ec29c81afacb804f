/*
 * Groups the animatable parts of a layer transform, which are position, scale, rotation, opacity
 * and several float extras. createTransform wraps each non-null part's keyframe list in the
 * library's matching animatable type, passes null through for absent parts, and feeds the result
 * to a TransformKeyframeAnimation. toContent returns null, so this model yields no drawable
 * content of its own.
 */
package animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform implements ContentModel {
    /**
     * Receives anchorPoint from the seven-argument constructor.
     */
    public final AnimatablePathValue position;
    public final AnimatableValue<PointF, PointF> positionAnimatable;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue opacity;
    /**
     * Set only from the nine-argument constructor's last argument; the seven-argument constructor
     * leaves it null.
     */
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue anchor;
    public final AnimatableFloatValue skew;
    public final AnimatableFloatValue skewAngle;

    /**
     * A transform without skew: the sixth and seventh values are the start and end opacity, in the
     * slots the nine-value constructor names skew and skewAngle (see createTransform).
     */
    public AnimatableTransform(AnimatablePathValue anchorPoint, AnimatableValue<PointF, PointF> position, AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableIntegerValue opacity, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
        // The last two slots, anchor and startOpacity, get null, so createTransform passes null
        // for both.
        this(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, null, null);
    }

    /**
     * Stores each argument as is, with no null checks. Any field may be null, and createTransform
     * handles null for every field.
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
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        // No Content is built from a transform; callers get null here.
        return null;
    }


    /**
     * Conversion is needed because TransformKeyframeAnimation takes the library's
     * AnimatableTransform. positionAnimatable already implements the library interface, since
     * AnimatableValue extends it, so it is passed without wrapping.
     */
    public TransformKeyframeAnimation createTransform() {
        // Each call builds a new transform that reads from this object's fields, in the order of
        // this class's constructor.
        return new TransformKeyframeAnimation(new com.airbnb.lottie.model.animatable.AnimatableTransform(
                position == null ? null : new com.airbnb.lottie.model.animatable.AnimatablePathValue(position.getKeyframes()),
                positionAnimatable,
                scale == null ? null : new com.airbnb.lottie.model.animatable.AnimatableScaleValue(scale.getKeyframes()),
                floatValue(rotation),
                opacity == null ? null : new com.airbnb.lottie.model.animatable.AnimatableIntegerValue(opacity.getKeyframes()),
                floatValue(skew), floatValue(skewAngle), floatValue(anchor), floatValue(startOpacity)));
    }

    /**
     * Gives the library float value over the same keyframe list; null in gives null out.
     */
    private static com.airbnb.lottie.model.animatable.AnimatableFloatValue floatValue(AnimatableFloatValue value) {
        return value == null ? null : new com.airbnb.lottie.model.animatable.AnimatableFloatValue(value.getKeyframes());
    }
}
