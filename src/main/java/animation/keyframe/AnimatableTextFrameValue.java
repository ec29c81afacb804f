package animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

public class AnimatableTextFrameValue extends BaseAnimatableValue<DocumentData, DocumentData> {
    public AnimatableTextFrameValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        // The return type is narrowed to TextKeyframeAnimation so callers get it without a cast.
        return new TextKeyframeAnimation(keyframes);
    }
}
