/*
 * Parses a point, with the scale applied, from any of the shapes a value may take. An array or
 * object token goes to the shared point helper. Bare numbers are read as x and y inside an array
 * the caller has already opened.
 */
package parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import anim.shape.ValueParser;
import novel.ui.NovelUtils;

/** Reads a point given as an array, an object, or two bare numbers of an opened array. */
public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
            return NovelUtils.jsonToPoint(reader, scale);
        }
        // The numbers are read as x then y. Trailing values are skipped, but the array is left
        // open for the caller to close.
        if (token == JsonToken.NUMBER) {
            PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        // Any other token, such as a string or null, cannot be a point.
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
