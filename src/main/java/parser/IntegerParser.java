package parser;

import android.util.JsonReader;

import java.io.IOException;

import anim.shape.ValueParser;
import novel.ui.NovelUtils;

/** Reads a number, scales it and rounds it to the nearest integer. */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    private IntegerParser() {
    }

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        // Math.round on a float rounds half up: 1.5 at scale 3 gives 4.5, then 5.
        return Math.round(NovelUtils.parseFloatValue(reader) * scale);
    }
}
