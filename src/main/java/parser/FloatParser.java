package parser;

import android.util.JsonReader;

import java.io.IOException;

import anim.shape.ValueParser;
import novel.ui.NovelUtils;

/** Reads a number (or a one-element array) and multiplies it by the scale. */
public class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    private FloatParser() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // No rounding is done; 2.5 read at scale 2 gives 5.0.
        return NovelUtils.parseFloatValue(reader) * scale;
    }
}
