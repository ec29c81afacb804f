/*
 * Holds one curve vertex with its incoming and outgoing tangent points.
 */
package animation;

import android.graphics.PointF;

public class CurveData {
    public final PointF vertex;
    public final PointF inTangent;
    public final PointF outTangent;

    /**
     * Starts all three points at (0, 0).
     */
    public CurveData() {
        vertex = new PointF();
        inTangent = new PointF();
        outTangent = new PointF();
    }

    /**
     * Stores the given point objects as they are, so later changes to them show through here.
     */
    public CurveData(PointF vertex, PointF inTangent, PointF outTangent) {
        this.vertex = vertex;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
    }
}
