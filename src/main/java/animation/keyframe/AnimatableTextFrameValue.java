package animation.keyframe;

import java.util.List;

import app.animation.o_2;
import id.a_2;
import textmodel.b;

public class AnimatableTextFrameValue extends BaseAnimatableValue<b, b> {
    public AnimatableTextFrameValue(List<a_2<b>> keyframes) {
        super(keyframes);
    }

    @Override
    public o_2 createAnimation() {
        // The return type is narrowed to o_2 so callers get it without a cast.
        return new o_2(keyframes);
    }
}
