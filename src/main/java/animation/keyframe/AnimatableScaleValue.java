package animation.keyframe;

import java.util.List;

import app.animation.b;
import app.animation.l_2;
import anim.keyframes.Keyframe;
import id.d_2;

/**
 * Keyframes and output are both d_2; each createAnimation call builds a new l_2.
 */
public class AnimatableScaleValue extends BaseAnimatableValue<d_2, d_2> {
    public AnimatableScaleValue(List<Keyframe<d_2>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<d_2, d_2> createAnimation() {
        return new l_2(keyframes);
    }
}
