package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import app.animation.b;
import app.animation.k_2;
import anim.keyframes.Keyframe;

public class AnimatablePointValue extends BaseAnimatableValue<PointF,PointF> {
    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<PointF, PointF> createAnimation() {
        // Always k_2, whereas AnimatablePathValue picks j_2 unless the first keyframe's c() is
        // true.
        return new k_2(keyframes);
    }
}
