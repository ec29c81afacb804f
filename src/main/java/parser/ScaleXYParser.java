/*
 * Parses a two-axis scale given in percent, bare or in an array, and ignores any values past the
 * second.
 */
package parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.value.ScaleXY;

import java.io.IOException;

import anim.shape.ValueParser;

/** Reads a scale given in percent ([sx, sy, ...]) as factors. */
public class ScaleXYParser implements ValueParser<ScaleXY> {
    public static final ScaleXYParser INSTANCE = new ScaleXYParser();

    private ScaleXYParser() {
    }

    @Override
    public ScaleXY parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Percent becomes a factor, then the scale multiplies it: [50, 200] with scale 1 gives 0.5
        // and 2.0.
        return new ScaleXY(sx / 100f * scale, sy / 100f * scale);
    }
}
