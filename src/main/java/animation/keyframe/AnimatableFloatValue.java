package animation.keyframe;

import java.util.List;

import app.animation.b;
import app.animation.d_2;
import id.a_2;

public class AnimatableFloatValue extends BaseAnimatableValue<Float,Float> {

    /**
     * Float keyframes with Float output; each createAnimation call builds a new d_2.
     */
    public AnimatableFloatValue(List<a_2<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<Float, Float> createAnimation() {
        return new d_2(keyframes);
    }
}
