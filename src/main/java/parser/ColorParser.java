/*
 * Turns a JSON colour, bare or wrapped in an array, into a packed ARGB int, telling fractional
 * channels from 0..255 ones by their size.
 */
package parser;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import anim.shape.ValueParser;

/** Reads a colour given as [r, g, b, a], in 0..1 or in 0..255. */
public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    private ColorParser() {
    }

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        boolean hasAlpha = reader.hasNext();
        double a = hasAlpha ? reader.nextDouble() : 1;
        // Any values past the fourth are skipped so that endArray meets the array's end.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // When all four values are at most 1 they are read as fractions: [1, 0.5, 0] gives a 255,
        // r 255, g 127 (cast down from 127.5), b 0; [200, 10, 10] has no alpha, so a becomes 255
        // instead of 1.
        if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            a *= 255;
        } else if (!hasAlpha) {
            a = 255;
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
