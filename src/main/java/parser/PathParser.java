/*
 * Reads one point of a motion path by handing the reader and scale to the shared JSON-to-point
 * helper.
 */
package parser;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

import anim.shape.ValueParser;
import novel.ui.NovelUtils;

/** Reads one point of a motion path. */
public class PathParser implements ValueParser<PointF> {
    public static final PathParser INSTANCE = new PathParser();

    private PathParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return NovelUtils.jsonToPoint(reader, scale);
    }
}
