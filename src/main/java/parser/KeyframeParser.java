/*
 * Builds one animation keyframe from JSON. A static value goes straight to the value parser. An
 * animated one is read from an object whose keys may come in any order. From those keys it picks
 * an easing (hold, a cubic curve or linear) and keeps the path tangents on the keyframe.
 */
package parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

import anim.shape.ValueParser;
import novel.ui.NovelUtils;

/**
 * Reads one keyframe: an animated one is an object with "t" (start frame), "s"/"e" (start and end
 * values), "o"/"i" (the easing's control points), "h" (hold) and "to"/"ti" (path tangents); a
 * static one is the bare value.
 */
public class KeyframeParser {
    /** Control point y values beyond this make the easing curve unusable, so they are clamped. */
    private static final float MAX_CP_VALUE = 100;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private KeyframeParser() {
    }

    /**
     * animated chooses between the object form and a bare value; the bare form gives a keyframe
     * without frame timing.
     */
    public static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
                                        ValueParser<T> valueParser, boolean animated) throws IOException {
        if (animated) {
            return parseKeyframe(composition, reader, scale, valueParser);
        }
        return new Keyframe<>(valueParser.parse(reader, scale));
    }

    private static <T> Keyframe<T> parseKeyframe(LottieComposition composition, JsonReader reader, float scale,
                                                 ValueParser<T> valueParser) throws IOException {
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        // Keys missing from the object keep their defaults: frame 0, null values and no control
        // points.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    cp1 = NovelUtils.jsonToPoint(reader, scale);
                    break;
                case "i":
                    cp2 = NovelUtils.jsonToPoint(reader, scale);
                    break;
                case "h":
                    // Only the value 1 turns on hold.
                    hold = reader.nextInt() == 1;
                    break;
                case "to":
                    pathCp1 = NovelUtils.jsonToPoint(reader, scale);
                    break;
                case "ti":
                    pathCp2 = NovelUtils.jsonToPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        // A hold keyframe ends on its start value, so the value stays fixed over the keyframe's
        // span, and the linear interpolator has nothing to vary.
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR_INTERPOLATOR;
        } else if (cp1 != null && cp2 != null) {
            cp1.x = clamp(cp1.x, -scale, scale);
            cp1.y = clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE);
            cp2.x = clamp(cp2.x, -scale, scale);
            cp2.y = clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE);
            interpolator = PathInterpolatorCompat.create(cp1.x / scale, cp1.y / scale, cp2.x / scale, cp2.y / scale);
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        // The end frame is left null here, and the tangents are set on the made keyframe.
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
