/*
 * Reads one shape object from a JSON stream and builds a ShapeData from it: a start vertex, a
 * closed flag and a list of cubic curve segments. The "v", "i" and "o" arrays are read through
 * NovelUtils.jsonToPoints with the caller's scale. Each segment's two control points come from
 * NovelUtils.addPoints applied to a vertex and its matching tangent entry. The parser keeps no
 * state between calls, so one shared instance serves every caller.
 */
package anim.shape;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.CubicCurveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.ui.NovelUtils;

public class ShapeDataParser implements ValueParser<ShapeData> {
	/**
	 * Shared instance; parse touches no fields, so concurrent callers each need only their own
	 * reader.
	 */
	public static final ShapeDataParser INSTANCE = new ShapeDataParser();

	@Override
	public ShapeData parse(JsonReader reader, float scale) throws IOException {
		// The object may arrive wrapped in an array; the opening bracket is consumed here and the
		// matching closing bracket below, only if it is the next token.
		if(reader.peek() == JsonToken.BEGIN_ARRAY) {
			reader.beginArray();
		}
		reader.beginObject();
		boolean closed = false;
		List<PointF> pointsArray = null;
		List<PointF> inTangents = null;
		List<PointF> outTangents = null;
		while (reader.hasNext()) {
			// Unknown keys are skipped; if a key repeats, the later value replaces the earlier
			// one.
			switch (reader.nextName()) {
				case "c":
					closed = reader.nextBoolean();
					break;
				case "v":
					pointsArray = NovelUtils.jsonToPoints(reader, scale);
					break;
				case "i":
					inTangents = NovelUtils.jsonToPoints(reader, scale);
					break;
				case "o":
					outTangents = NovelUtils.jsonToPoints(reader, scale);
					break;
				default:
					reader.skipValue();
					break;
			}
		}

		reader.endObject();

		if (reader.peek() == JsonToken.END_ARRAY) {
			reader.endArray();
		}

		// All three arrays are required, even an empty one; if any is absent, the shape is
		// rejected.
		if (pointsArray == null || inTangents == null || outTangents == null) {
			throw new IllegalArgumentException("Shape data was missing information.");
		}

		// With no vertices the result is an open shape at a default point with no curves, even
		// when "c" was true.
		if (pointsArray.isEmpty()) {
			return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
		}
		int pointCount = pointsArray.size();
		PointF vertex = pointsArray.get(0);
		List<CubicCurveData> curves = new ArrayList<>(pointCount);
		// Segment i runs from vertex i-1 to vertex i, shaped by the out tangent of i-1 and the in
		// tangent of i; 3 vertices give 2 segments, or 3 when closed. Both tangent lists must be
		// at least as long as the vertex list, or get throws IndexOutOfBoundsException.
		for(int i=1; i<pointCount; i++) {
			PointF point = pointsArray.get(i);
			PointF prevPoint = pointsArray.get(i - 1);
			PointF cp0 = outTangents.get(i - 1);
			PointF cp1 = inTangents.get(i);
			PointF vertex0 = NovelUtils.addPoints(prevPoint, cp0);
			PointF vertex1 = NovelUtils.addPoints(point, cp1);

			curves.add(new CubicCurveData(vertex0, vertex1, point));
		}
		if(closed) {
			// On a closed shape, the last point's out tangent connects to its first point's in tangent.
			PointF point = pointsArray.get(0);
			PointF prevPoint = pointsArray.get(pointCount - 1);
			PointF cp0 = outTangents.get(pointCount - 1);
			PointF cp1 = inTangents.get(0);
			PointF vertex0 = NovelUtils.addPoints(prevPoint, cp0);
			PointF vertex1 = NovelUtils.addPoints(point, cp1);

			curves.add(new CubicCurveData(vertex0, vertex1, point));
		}

		// The first vertex is where the first segment starts; each segment stores only its end
		// point.
		return new ShapeData(vertex, closed, curves);
	}
}
