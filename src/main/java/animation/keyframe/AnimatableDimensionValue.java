package animation.keyframe;

import java.util.List;

import app.animation.b;
import app.animation.c_2;
import anim.keyframes.Keyframe;

/**
 * Keyframes and animated output are both Integer; createAnimation wraps them in c_2.
 */
public class AnimatableDimensionValue extends BaseAnimatableValue<Integer,Integer>{
    public AnimatableDimensionValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<Integer, Integer> createAnimation() {
        return new c_2(keyframes);
    }
}
