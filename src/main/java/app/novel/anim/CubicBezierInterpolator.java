package app.novel.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Maps input to output through a cubic Bezier curve from (0,0) to (1,1). The curve is solved by
 * scanning 4096 samples of t.
 */
public class CubicBezierInterpolator implements Interpolator {
    //从上次命中的位置开始查找
    public int cacheIndex = 0;

    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();

    /**
     * 三次贝塞尔插值器构造函数，采用两个控制点来确定一个三次贝塞尔曲线。
     *
     * @param controlX1 第一个控制点的x
     * @param controlY1 第一个控制点的y
     * @param controlX2 第二个控制点的x
     * @param controlY2 第二个控制点的y
     */
    public CubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        this.controlPoint1.x = controlX1;
        this.controlPoint1.y = controlY1;
        this.controlPoint2.x = controlX2;
        this.controlPoint2.y = controlY2;
    }

    /**
     * 计算贝塞尔曲线。
     *
     * @param t  曲线参数，取值0到1
     * @param p0 曲线开始的位置
     * @param p1 控制点1的位置
     * @param p2 控制点2的位置
     * @param p3 曲线结束的位置
     * @return 贝赛尔曲线当前点的位置
     */
    public final double bezierValue(double t, double p0, double p1, double p2, double p3) {
        // Standard Bernstein form. With t=0.5, p0=0, p1=0.25, p2=0.75 and p3=1, the result is
        // 0.125*1 + 0.375*0.75 + 0.375*0.25 = 0.5.
        double oneMinusT = 1.0 - t;
        double tSquared = t * t;
        double oneMinusTSquared = oneMinusT * oneMinusT;
        return tSquared * t * p3 + (oneMinusT * 3.0 * tSquared * p2 + (oneMinusTSquared * 3.0 * t * p1 + oneMinusTSquared * oneMinusT * p0));
    }

    @Override
    public float getInterpolation(float input) {
        float t = input;
        // The scan resumes at the last hit, or restarts from 0 when the input has fallen below
        // the sample before it.
        int i = cacheIndex;
        if (i > 0 && bezierValue((i - 1) * 1.0f / 4096, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
            i = 0;
        }

        while (i < 4096) {
            t = i * 1.0f / 4096;
            //贝塞尔曲线是一个从（0，0）到（1，1）的函数图像
            double x = bezierValue(t, 0, controlPoint1.x, controlPoint2.x, 1);
            // Picks the first sample whose x is at least the input. If none is found, t stays at
            // 4095/4096.
            if (x >= input) {
                cacheIndex = i;
                break;
            }

            ++i;
        }

        double value = bezierValue(t, 0, controlPoint1.y, controlPoint2.y, 1);
        // Near the end the output snaps to exactly 1 and the cache resets, so the next animation
        // scans from 0.
        if (value > 0.999) {
            value = 1;
            cacheIndex = 0;
        }

        return (float) value;
    }
}
