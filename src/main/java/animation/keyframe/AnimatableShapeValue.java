package animation.keyframe;

import android.graphics.Path;

import java.util.List;

import ad.k_2;
import app.animation.b;
import app.animation.m_2;
import anim.keyframes.Keyframe;

/**
 * Keyframes are k_2 but the animation produces Path, so the two types differ.
 */
public class AnimatableShapeValue extends BaseAnimatableValue<k_2, Path> {

    public AnimatableShapeValue(List<Keyframe<k_2>> keyframes) {
        super(keyframes);
    }

    @Override
    public b<k_2, Path> createAnimation(){
        return new m_2(keyframes);
    }
}
