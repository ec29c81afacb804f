package animation.keyframe;

import java.util.List;

import app.animation.b;
import app.animation.d_2;
import anim.keyframes.Keyframe;

public class AnimatableFloatValue extends BaseAnimatableValue<Float,Float> {

    /**
     * Float keyframes with Float output; each createAnimation call builds a new d_2.
     */
    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<Float, Float> createAnimation() {
        return new d_2(keyframes);
    }
}
