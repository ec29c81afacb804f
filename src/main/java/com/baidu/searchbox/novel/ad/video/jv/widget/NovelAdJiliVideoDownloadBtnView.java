/*
 * Renders a download button for the video ad: a progress bar drawn behind a text label and an
 * optional icon. updateButtonState registers the view with an AdDownloadMode and installs a click
 * handler that lets the mode act first and then notifies the DownloadClickListener. State changes
 * arriving through onDownloadStateChanged are passed to the optional reporter, then shown on the
 * label and bar. bindAdData builds the mode from a title and URL and runs this sequence.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import novel.ui.NovelUtils;
import novel.common.reader.download.task.status.model.DownloadState;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import download.AdDownloadMode;
import app.reader.callback.InnerAdView;
import app.novel.tasks.Logger;
import advideo.AdDownloadButtonListener;

public class NovelAdJiliVideoDownloadBtnView extends BaseNovelCustomView implements InnerAdView {

    public ProgressBar progressBar;
    public TextView descText;
    public ImageView iconView;
    public DownloadClickListener listener;
    public StateChangeListener stateChangeListener;

    public interface DownloadClickListener {
        void onDownloadClick();
    }

    public interface StateChangeListener {
    }

    public NovelAdJiliVideoDownloadBtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static DownloadClickListener listenerOf(NovelAdJiliVideoDownloadBtnView view) {
        return view.listener;
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // bindListeners only recolors the progress bar's background layer; clicks are wired later
        // in updateButtonState.
        resetBackgroundColor();
    }

    @Override
    public void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar_day);
        descText = (TextView) findViewById(R.id.tv_desc);
        iconView = (ImageView) findViewById(R.id.iv_desc_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_jili_video_download_btn;
    }

    @Override
    public void applyTheme() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    /**
     * Returns the background layer of the progress drawable. It returns null when the layer is
     * absent, when the drawable is not a LayerDrawable, when the layer is not a GradientDrawable,
     * or when progressBar was not found; in the failing cases the exception is logged instead of
     * thrown.
     */
    public GradientDrawable getBackgroundDrawable(boolean hasClickListener) {
        GradientDrawable backgroundDrawable = null;
        try {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();

            backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return backgroundDrawable;
    }

    public void resetBackgroundColor() {
        GradientDrawable gradientDrawable = getBackgroundDrawable(false);
        if (gradientDrawable != null) {
            gradientDrawable.setColor(-32182);
        }
    }

    public void bindAdData(String title, String downloadUrl) {
        // The download URL fills two argument positions and the title one, with empty strings for
        // the rest. updateButtonState(true, false, mode) then hides the icon, binds this view and
        // wires the click before refreshState is asked for the current state.
        final AdDownloadMode mode = NovelUtils.buildAdInfo(downloadUrl, "", downloadUrl, "", title, "", "");
        updateButtonState(true, false, mode);
        mode.refreshState();
    }

    @Override
    public void onDownloadStateChanged(DownloadState state, int progress) {
        // A null state is handled as STATE_NONE, so both the reporter and the switch always
        // receive a value.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }

        // The listener is cast to DownloadStateReporter, so any other StateChangeListener set here
        // would throw ClassCastException; the reporter is notified before the label changes.
        if (stateChangeListener != null) {
            ((DownloadStateReporter) stateChangeListener).onDownloadStateChanged(state, progress);
        }

        // Cases follow the ordinals of DownloadState
        switch (state.ordinal()) {
            // Ordinals 0 and 7 show their labels with an empty bar. Ordinals 1 and 10 show the
            // percentage: progress 37 gives "37%" and a bar at 37. Ordinal 2 keeps the bar at the
            // current progress. Ordinals 4, 8 and 9 pass 100, which setDownloadProgress turns into
            // an empty bar. Ordinals 3, 5, 6 and any others leave the label and bar unchanged.
            case 0:
                descText.setText("立即下载");
                setDownloadProgress(0);
                break;
            case 1:
                descText.setText(progress + "%");
                setDownloadProgress(progress);
                break;
            case 2:
                descText.setText("继续下载");
                setDownloadProgress(progress);
                break;
            case 4:
                descText.setText("立即安装");
                setDownloadProgress(100);
                break;
            case 8:
            case 9:
                descText.setText("立即打开");
                setDownloadProgress(100);
                break;
            case 10:
                descText.setText(progress + "%");
                setDownloadProgress(progress);
                break;
            case 7:
                descText.setText("重新下载");
                setDownloadProgress(0);
                break;
            default:
                break;
        }
    }

    /**
     * needDrawable decides whether the icon shows, and hasClickListener picks which image it gets;
     * without a click listener the label becomes the details text. The mode is bound and the click
     * handler installed only when hasClickListener is true and mode is non-null, and the mode
     * handles each click before the listener is told.
     */
    public void updateButtonState(boolean hasClickListener, boolean needDrawable, final AdDownloadMode mode) {
        if (needDrawable) {
            if (hasClickListener) {
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                }
            } else {
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_link);
                }
            }
        }

        if (!hasClickListener) {
            setDesc("查看详情");
        }

        if (iconView != null) {
            iconView.setVisibility(needDrawable ? VISIBLE : GONE);
        }

        if (hasClickListener && mode != null) {
            mode.bindView(this);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mode.onDownloadClick();

                    if (listener != null) {
                        listener.onDownloadClick();
                    }
                }
            });
        }
    }

    public void setDesc(String desc) {
        if (descText != null) {
            descText.setText(desc);
        }
    }

    public void setText(String txt) {
        if (descText != null) {
            descText.setText(txt);
        }
    }

    public void setDownloadProgress(int progress) {
        // A full value of 100 is drawn as 0, so a finished download shows an empty bar. Any other
        // value, such as 99, passes through unchanged, and ProgressBar itself clamps values
        // outside its range.
        progress = progress == 100 ? 0 : progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setListener(DownloadClickListener callback) {
        this.listener = callback;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

}
