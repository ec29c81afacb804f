/*
 * Describes one keyframe span: start and end values with their frames, an optional interpolator
 * and tangent points. It converts those frames into 0–1 progress across a composition. Both
 * progress values are computed on first request and cached in the public fields, with
 * Float.MIN_VALUE as the not-yet-computed marker. Without a composition the span covers 0 to 1.
 */
package anim.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public final Interpolator interpolator;
    /**
     * Float.MIN_VALUE means not yet computed; once getEndProgress fills it, later changes to
     * endFrame or startFrame are not reflected.
     */
    public float endProgress = Float.MIN_VALUE;
    public Float endFrame; // 结束帧
    public final T endValue;
    public PointF pointIn = null; // 入控制点
    public PointF pointOut = null; // 出控制点
    public float startProgress = Float.MIN_VALUE;
    public final float startFrame; // 开始帧
    public final T startValue;


    // 获取开始进度
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (this.startProgress == Float.MIN_VALUE) { // 未初始化
            // 计算开始进度：(开始帧 - 起始帧) / 总帧数
            this.startProgress = (this.startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return this.startProgress;
    }

    // 获取结束进度
    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        }
        if (this.endProgress == Float.MIN_VALUE) { // 未初始化
            // A null endFrame means the span runs to the end of the timeline, so progress is 1.0
            // regardless of startFrame.
            if (this.endFrame == null) {
                this.endProgress = 1.0F;
            } else {
                float startProgress = getStartProgress(); // 开始进度
                // Example: startFrame 25, endFrame 75, 100 duration frames gives 0.25 + 0.5 =
                // 0.75.
                float endProgress = (this.endFrame - this.startFrame) / this.composition.getDurationFrames(); // 帧跨度占比
                this.endProgress = startProgress + endProgress; // 开始进度 + 帧跨度占比
            }
        }
        return this.endProgress;
    }

    // 是否线性
    public boolean isLinear() {
        return this.interpolator == null;
    }

    // 单值关键帧构造函数
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, T startValue,
                    T endValue, Interpolator interpolator,
                    float startFrame, Float endFrame) {
        // 合成时间轴
        this.composition = composition;
        // 开始值
        this.startValue = startValue;
        // 结束值
        this.endValue = endValue;
        // 插值器
        this.interpolator = interpolator;
        // 开始帧
        this.startFrame = startFrame;
        // 结束帧
        this.endFrame = endFrame;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + this.startValue +
                ", endValue=" + this.endValue +
                ", startFrame=" + this.startFrame +
                ", endFrame=" + this.endFrame +
                ", interpolator=" + this.interpolator +
                '}';
    }
}
