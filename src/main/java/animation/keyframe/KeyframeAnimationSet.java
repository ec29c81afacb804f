/*
 * Bundles four per-axis animatable values, integer and float for both x and y, with no behaviour
 * of its own. Any of them may be null because the constructor does not check.
 */
package animation.keyframe;

public class KeyframeAnimationSet {
    public final AnimatableDimensionValue xKeyframes;
    public final AnimatableDimensionValue yKeyframes;
    public final AnimatableFloatValue xAnimation;
    public final AnimatableFloatValue yAnimation;

    public KeyframeAnimationSet(
            AnimatableDimensionValue xKeyframes,
            AnimatableDimensionValue yKeyframes,
            AnimatableFloatValue xAnimation,
            AnimatableFloatValue yAnimation){
        this.xKeyframes = xKeyframes;
        this.yKeyframes = yKeyframes;
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }
}
