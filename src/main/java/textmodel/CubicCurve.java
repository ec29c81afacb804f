/*
 * Groups a vertex with its incoming and outgoing control points. The no-argument constructor makes
 * three new points at the origin; the other keeps the given references.
 */
package textmodel;

import android.graphics.PointF;

public class CubicCurve {
    public final PointF vertex;
    public final PointF controlIn;
    public final PointF controlOut;

    public CubicCurve() {
        this.vertex = new PointF();
        this.controlIn = new PointF();
        this.controlOut = new PointF();
    }

    public CubicCurve(PointF vertex, PointF controlIn, PointF controlOut) {
        this.vertex = vertex;
        this.controlIn = controlIn;
        this.controlOut = controlOut;
    }
}
