package animation.keyframe;

import java.util.List;

import app.animation.o_2;
import anim.keyframes.Keyframe;
import textmodel.b;

public class AnimatableTextFrameValue extends BaseAnimatableValue<b, b> {
    public AnimatableTextFrameValue(List<Keyframe<b>> keyframes) {
        super(keyframes);
    }

    @Override
    public o_2 createAnimation() {
        // The return type is narrowed to o_2 so callers get it without a cast.
        return new o_2(keyframes);
    }
}
