package app.novel.filter;

import anim.keyframes.FrameValueGetter;
import anim.keyframes.FrameValueProvider;

/**
 * Keyframe value getter that returns null for every frame, so no color filter is given.
 */
public final class NullFilterOperation implements FrameValueGetter {

    @Override
    public Object getValue(FrameValueProvider provider) {
        return null;
    }
}
