package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.b;
import app.animation.j_2;
import app.animation.k_2;
import anim.keyframes.Keyframe;

public class AnimatablePathValue implements AnimatableValue<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public b<PointF, PointF> createAnimation() {
        // get(0) throws on an empty list. The first keyframe's c() chooses k_2 over j_2.
        return keyframes.get(0).c() ? new k_2(keyframes)
                : new j_2(keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Unlike BaseAnimatableValue, an empty list is not static here; exactly one keyframe with
        // c() true is required.
        return this.keyframes.size() == 1 && this.keyframes.get(0).c();
    }
}
