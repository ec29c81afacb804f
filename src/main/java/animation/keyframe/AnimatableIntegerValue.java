package animation.keyframe;

import java.util.List;

import app.animation.b;
import app.animation.f_2;
import anim.keyframes.Keyframe;

/**
 * Integer keyframes and output; each createAnimation call returns a new f_2, not c_2.
 */
public class AnimatableIntegerValue extends BaseAnimatableValue<Integer,Integer> {
    public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<Integer, Integer> createAnimation() {
        return new f_2(keyframes);
    }
}
