/*
 * A compound settings control: a seek bar with left and right icons and a separate fill layout
 * whose width follows the progress. Both user drags and setProgress go through
 * updateProgressWidth, which sizes the fill from the track width captured after layout. Until that
 * width is known, the resize is posted to run later. Progress changes reach the owner's
 * ProgressListener through progressForwarder, which does nothing while no listener is set. Call
 * setMax before setProgress, since setProgress clamps to the current max and the width formula
 * divides by it.
 */
package com.smart.app.jijia.pelnevel.reader.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.smart.app.jijia.JJPelneVel.databinding.SettingsSeekBarBinding;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import com.smart.app.jijia.pelnevel.utils.DimensionUtils;

/**
 * 自定义设置的进度条
 */
public class CustomizedSettingsSeekBar extends ConstraintLayout {
    /**
     * 进度条进度变化的监听器（SeekBar.OnSeekBarChangeListener的简化版）
     */
    public interface ProgressListener {
        /**
         * Called for each change the inner seek bar reports, whether from a drag or from
         * setProgress; fromUser tells the two apart.
         */
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * 视图绑定实例
     */
    private SettingsSeekBarBinding binding;

    /**
     * 跟踪条宽度
     */
    private int trackWidth = 0;

    /**
     * 进度监听器
     */
    private ProgressListener progressListener = null;

    /**
     * 最终的进度改变回调
     */
    private final ProgressListener progressForwarder =
            (seekBar, progress, fromUser) -> forwardProgress(seekBar, progress, fromUser);

    public CustomizedSettingsSeekBar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomizedSettingsSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomizedSettingsSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // 页面绑定
        View inflate = View.inflate(context, R.layout.settings_seek_bar, this);
        // View.inflate with this as root returns this view, and bind looks up seekBar, the icons
        // and currentProgressLayout inside it.
        this.binding = SettingsSeekBarBinding.bind(inflate);

        // 在页面绘制完成之后，捕获跟踪条宽度
        post(this::captureTrackWidth);

        // 注册进度条的监听器
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The fill is resized first, then the change is forwarded to the owner.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateProgressWidth(progress);

                progressForwarder.onProgressChanged(seekBar, progress, fromUser);
            }

            // Touch start and stop are not passed on, since ProgressListener has only the change
            // callback.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 捕获跟踪条宽度
     */
    private void captureTrackWidth() {
        // Runs from the Runnable posted in init. getWidth is 0 until the seek bar has been laid
        // out, and while trackWidth stays 0, updateProgressWidth keeps deferring.
        this.trackWidth = this.binding.seekBar.getWidth();
    }

    /**
     *最终向设置注册者回调进度变化的方法
     */
    private void forwardProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is read at call time, so one set after construction still receives later
        // changes.
        if (this.progressListener != null) {
            this.progressListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * 在视图已绘制之后回调进行设置进度条扩展宽度的方法
     *
     * @param progress 指定的进度值
     */
    private void applyFillWidthLater(int progress) {
        // Reached only through the Runnable posted by updateProgressWidth; it reads trackWidth
        // when it runs, after the capture Runnable queued earlier in init.
        setFillWidth(progress);
    }

    /**
     * 设置指定进度值的进度条扩展宽度方法
     *
     * @param progress 指定的进度值
     */
    private void setFillWidth(int progress) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) this.binding.currentProgressLayout.getLayoutParams();

        // The fill never gets narrower than dp(24), which is its width at progress 0.
        int minWidth = DimensionUtils.dp(24);
        // Multiplying by 1.0 forces floating-point division; integer division would give 0 for
        // every progress below max.
        double percent = 1.0 * progress / this.binding.seekBar.getMax();
        // Blends linearly from minWidth at 0 to the full track at max. Example: trackWidth 600,
        // minWidth 72, max 100, progress 25 gives percent 0.25 and width 600*0.25 + 72*0.75 = 150
        // + 54 = 204.
        layoutParams.width = (int) (this.trackWidth * percent + minWidth * (1 - percent));

        // Setting the params again makes the layout pick up the changed width.
        this.binding.currentProgressLayout.setLayoutParams(layoutParams);
    }

    /**
     * 修改进度条的长度
     *
     * @param progress 用于修改的进度
     */
    private void updateProgressWidth(int progress) {
        // 进度条长度的变化，需要在视图加载完成后进行
        if (this.trackWidth == 0) {
            // 如果没有值，则在页面绘制完成后进行调整
            post(() -> applyFillWidthLater(progress));
        } else {
            // 如果有值，则立即进行调整宽度
            setFillWidth(progress);
        }
    }

    /**
     * 设置符合样式的左图标
     */
    public void setLeftImage(Drawable leftPic) {
        this.binding.leftIcon.setImageDrawable(leftPic);
    }

    /**
     * 设置符合样式的左图标
     */
    public void setLeftImage(@DrawableRes int resource) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resource);

        this.binding.leftIcon.setImageDrawable(drawable);
    }

    /**
     * 设置符合样式的右图标
     */
    public void setRightImage(Drawable rightPic) {
        this.binding.rightIcon.setImageDrawable(rightPic);
    }

    /**
     * 设置符合样式的右图标
     */
    public void setRightImage(@DrawableRes int resource) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resource);

        this.binding.rightIcon.setImageDrawable(drawable);
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        // setProgress clamps against this value, so set it before the first setProgress.
        this.binding.seekBar.setMax(max);
    }

    /**
     * 设置进度条的注册监听器
     */
    public void setOnSeekBarChangeListener(ProgressListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.progressListener = listener;
    }

    /**
     * 设置进度条的进度
     *
     * @param progress 指定的进度值
     */
    public void setProgress(int progress) {
        // Only the upper bound is clamped: with max 100, progress 150 becomes 100. The width is
        // also updated directly below, because the seek bar calls its listener only when the value
        // actually changes.
        int max = this.binding.seekBar.getMax();
        if (progress > max) {
            progress = max;
        }

        // 修改进度条
        this.binding.seekBar.setProgress(progress);

        // 修改进度条的长度
        updateProgressWidth(progress);
    }
}
