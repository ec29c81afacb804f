package animation.keyframe;

import java.util.List;

import ad.c_2;
import app.animation.b;
import app.animation.e_2;
import anim.keyframes.Keyframe;

/**
 * Keyframes and output share type c_2; each createAnimation call builds a new e_2.
 */
public class AnimatableColorValue extends BaseAnimatableValue<c_2,c_2> {
    public AnimatableColorValue(List<Keyframe<c_2>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<c_2, c_2> createAnimation() {
        return new e_2(keyframes);
    }
}
