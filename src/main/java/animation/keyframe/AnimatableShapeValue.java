/*
 * Stores ShapeData keyframes in BaseAnimatableValue and turns them into a shape animation on
 * request. The static and keyframe queries come from the base class.
 */
package animation.keyframe;

import android.graphics.Path;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframes are ShapeData but the animation produces Path, so the two types differ.
 */
public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {

    public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation(){
        // Each call creates a separate animation object over the keyframe list held by the base
        // class.
        return new ShapeKeyframeAnimation(keyframes);
    }
}
