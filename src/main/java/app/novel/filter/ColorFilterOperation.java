/*
 * Keyframe value getter that returns the same ColorFilter for every frame, whatever the provider
 * passed in.
 */
package app.novel.filter;

import android.graphics.ColorFilter;

import anim.keyframes.FrameValueGetter;
import anim.keyframes.FrameValueProvider;

public final class ColorFilterOperation implements FrameValueGetter {

    public final ColorFilter colorFilter;

    public ColorFilterOperation(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public Object getValue(FrameValueProvider provider) {
        return colorFilter;
    }
}
