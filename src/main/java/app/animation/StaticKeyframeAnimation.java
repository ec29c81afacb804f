/*
 * Animation with no keyframes whose value always comes from its value callback, which gets
 * staticValue as both start and end value plus the current progress; end progress is fixed at 1.
 */
package app.animation;

import java.util.Collections;

import value.Keyframe;
import value.ValueCallback;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A staticValue;

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback, A staticValue) {
        // An empty keyframe list is passed up, so the base class holds no keyframes.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void notifyListeners() {
        // Listeners hear of changes only while a callback is set, since the value is produced by
        // it.
        if (this.valueCallback != null) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onValueChanged();
            }
        }
    }

    @Override
    public A getValue() {
        ValueCallback<A> callback = this.valueCallback;
        A value = this.staticValue;
        float progress = this.progress;
        return callback.getValue(0.0f, 0.0f, value, value, progress, progress, progress);
    }
}
