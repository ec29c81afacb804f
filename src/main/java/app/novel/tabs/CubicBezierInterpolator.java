/*
 * Maps animation progress through a cubic Bézier curve that runs from (0,0) to (1,1) with two
 * control points. getInterpolation first solves x(t) = input for the curve parameter t with
 * Newton's method, then returns y(t) for that t. The polynomial coefficients are recomputed into
 * the shared fields on every call.
 */
package app.novel.tabs;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线插值器
 */
public class CubicBezierInterpolator implements TimeInterpolator {

    /**
     * Coefficients of the cubic in the form ((C·t + B)·t + A)·t, with A = 3·p1, B = 3·(p2 − p1) −
     * A and C = 1 − A − B, filled in separately for each axis.
     */
    public PointF coefficientA;

    public PointF coefficientB;

    public PointF coefficientC;

    public PointF controlPoint1;

    public PointF controlPoint2;

    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        this(new PointF((float) x1, (float) y1), new PointF((float) x2, (float) y2));
    }

    private CubicBezierInterpolator(PointF pointF1, PointF pointF2) {
        this.coefficientC = new PointF();
        this.coefficientB = new PointF();
        this.coefficientA = new PointF();
        // Only x is range-checked, so y values outside [0, 1] are allowed and let the output
        // overshoot.
        if (pointF1.x < 0.0f || pointF1.x > 1.0f) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        } else if (pointF2.x < 0.0f || pointF2.x > 1.0f) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        } else {
            this.controlPoint1 = pointF1;
            this.controlPoint2 = pointF2;
        }
    }

    /*
     * 获取该点的插值函数，即该点y值
     */
    @Override
    public float getInterpolation(float input) {
        // 这里通过牛顿法迭代求出x等于input时的t，当误差小于0.001时，得出解
        float t = input;

        // At most 13 Newton steps run, starting from t = input. With control points (0,0) and
        // (1,1), input 0.5 gives x(0.5) = 0.5 at once, so the loop stops and the result is y =
        // 0.5.
        for (int i = 1; i < 14; i++) {
            this.coefficientA.x = this.controlPoint1.x * 3.0f;
            this.coefficientB.x = (this.controlPoint2.x - this.controlPoint1.x) * 3.0f - this.coefficientA.x;
            this.coefficientC.x = 1.0f - this.coefficientA.x - this.coefficientB.x;
            // 当前t对应的x与input的差值
            float redondt = ((this.coefficientC.x * t + this.coefficientB.x) * t + this.coefficientA.x) * t - input;
            // 当误差小于0.001时，结束迭代
            if (Math.abs(redondt) < 1.0E-3d) {
                break;
            }
            // 导数 g = 3Ct^2 + 2Bt + A
            float g = (this.coefficientC.x * 3.0f * t + this.coefficientB.x * 2.0f) * t + this.coefficientA.x;
            t -= redondt / g;
        }
        this.coefficientA.y = this.controlPoint1.y * 3.0f;
        this.coefficientB.y = (this.controlPoint2.y - this.controlPoint1.y) * 3.0f - this.coefficientA.y;
        this.coefficientC.y = 1.0f - this.coefficientA.y - this.coefficientB.y;
        float y = ((this.coefficientC.y * t + this.coefficientB.y) * t + this.coefficientA.y) * t;
        return y;
    }

}
