/*
 * Renders the end-frame download button of the video ad: a card background, a pie progress
 * indicator, an icon, a label and a shadow progress bar. setDownloadMode stores an AdDownloadMode,
 * registers this view with it and installs a click handler. State changes arriving through
 * onDownloadStateChanged go first to the optional reporter and are then shown by combining
 * setText-style label updates, setProgressState and setIconState. resetColors and applyTheme both
 * apply the fixed card color and white text, and ask the stored mode to refresh.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import novel.common.reader.download.task.status.model.DownloadState;
import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import download.AdDownloadMode;
import app.reader.callback.InnerAdView;
import app.novel.tasks.Logger;
import advideo.AdDownloadButtonListener;

public class NovelAdJiliVideoEndFrameDownloadBtnView extends BaseNovelCustomView implements InnerAdView {

    public ProgressBar progressBar;
    public RelativeCardView rootLayout;
    public PieProgressBar pieProgressBar;
    public ImageView iconView;
    public TextView descText;
    public AdDownloadMode downloadMode;
    public NovelAdJiliVideoDownloadBtnView.DownloadClickListener callback;
    public NovelAdJiliVideoDownloadBtnView.StateChangeListener stateChangeListener;

    public interface EndFrameCallback {
    }

    public NovelAdJiliVideoEndFrameDownloadBtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static NovelAdJiliVideoDownloadBtnView.DownloadClickListener listenerOf(
            NovelAdJiliVideoEndFrameDownloadBtnView view) {
        return view.callback;
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // Despite the method name, this sets colors rather than listeners; clicks are wired by
        // setDownloadMode.
        resetColors();
    }

    @Override
    public void findViews() {
        rootLayout = (RelativeCardView) findViewById(R.id.download_btn_root_layout);
        pieProgressBar = (PieProgressBar) findViewById(R.id.download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.download_btn_icon);
        descText = (TextView) findViewById(R.id.download_btn_desc);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar_day);
        // The shadow bar is made visible as soon as it is found, and applyTheme repeats this.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jili_end_frame_download_btn;
    }

    @Override
    public boolean needsTheme() {
        return false;
    }

    @Override
    public void applyTheme() {
        progressBar.setVisibility(VISIBLE);
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(-32182);
        }

        // The refresh runs only after a mode has been stored through setDownloadMode; before that
        // the step is skipped.
        if (downloadMode != null) {
            downloadMode.refreshState();
        }

        if (descText != null) {
            descText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    /**
     * Returns the progress drawable's background layer. It returns null when the layer is absent,
     * when the drawable is not a LayerDrawable, when the layer is not a GradientDrawable, or when
     * progressBar was not found; in the failing cases the exception is logged.
     */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable backgroundDrawable = null;
        try {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();

            backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return backgroundDrawable;
    }

    /**
     * Colors the card, the label and the shadow bar's background layer with the same values
     * applyTheme uses. It asks for a state refresh only once a mode has been stored.
     */
    public void resetColors() {

        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(-32182);
        }

        if (descText != null) {
            descText.setTextColor(Color.WHITE);
        }

        if (downloadMode != null) {
            downloadMode.refreshState();
        }

        GradientDrawable gradientDrawable = getGradientDrawable();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(-32182);
        }
    }

    /**
     * An imgRes of 0 keeps the current image and changes only visibility. For example,
     * setIconState(false, 0) hides the icon with its image unchanged, while setIconState(true,
     * res) sets the image first and then shows it.
     */
    public void setIconState(boolean visibility, int imgRes) {
        if (iconView != null) {
            if (visibility) {
                if (imgRes != 0) {
                    iconView.setImageResource(imgRes);
                }
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                if (imgRes != 0) {
                    iconView.setImageResource(imgRes);
                }
            }
        }
    }

    /**
     * The pie indicator is drawn in white at the given progress only when visibility is true, but
     * the shadow bar is updated either way. For example, (false, 100) hides the pie and empties
     * the shadow bar, because setDownloadShadowProgress turns 100 into 0.
     */
    public void setProgressState(boolean visibility, int progress) {
        if (pieProgressBar != null) {
            if (visibility) {
                pieProgressBar.setProgressAndColors(progress, 0, Color.WHITE);
                pieProgressBar.setVisibility(VISIBLE);
            } else {
                pieProgressBar.setVisibility(GONE);
            }
        }

        setDownloadShadowProgress(progress);
    }

    public void setCallback(EndFrameCallback callback) {

    }

    /**
     * Each call replaces the stored mode. A null mode clears the field but leaves any click
     * handler from an earlier call, and that handler still targets the old mode. On each click the
     * mode acts before the callback is notified.
     */
    public void setDownloadMode(final AdDownloadMode mode) {
        this.downloadMode = mode;

        if (mode != null) {
            mode.bindView(this);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mode.onDownloadClick();

                    if (callback != null) {
                        callback.onDownloadClick();
                    }
                }
            });
        }
    }

    public void setDownloadShadowProgress(int progress) {
        // A value of 100 is drawn as 0, so a completed download leaves the shadow bar empty; other
        // values pass through, so 42 stays 42.
        progress = progress == 100 ? 0 : progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setListener(NovelAdJiliVideoDownloadBtnView.DownloadClickListener callback) {
        this.callback = callback;
    }

    public void setStateChangeListener(NovelAdJiliVideoDownloadBtnView.StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setText(String txt) {
        if (descText != null) {
            descText.setText(txt);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDownloadStateChanged(DownloadState state, int progress) {
        // A null state is treated as STATE_NONE, so the reporter and the switch always receive a
        // value.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }

        // The listener is cast to DownloadStateReporter, so any other StateChangeListener set here
        // would throw ClassCastException; the reporter is notified before the button changes.
        if (stateChangeListener != null) {
            ((DownloadStateReporter) stateChangeListener).onDownloadStateChanged(state, progress);
        }

        // Cases follow the ordinals of DownloadState
        switch (state.ordinal()) {
            // Ordinals 0 and 7 show a label with the start icon and no progress. Ordinals 4, 8 and
            // 9 show the finish or open icon and pass 100, which empties the shadow bar. Ordinal 2
            // keeps the shadow bar at the current progress with the pause icon but hides the pie.
            case 0: {
                if (descText != null) {
                    descText.setText("立即下载");
                }
                setProgressState(false, 0);
                int res = R.drawable.novel_ic_ad_jili_end_frame_download_btn_start;
                setIconState(true, res);
                break;
            }
            case 4: {
                if (descText != null) {
                    descText.setText("立即安装");
                }
                setProgressState(false, 100);
                int res = R.drawable.novel_ic_ad_jili_end_frame_download_btn_finish;
                setIconState(true, res);
                break;
            }
            case 8:
            case 9: {
                if (descText != null) {
                    descText.setText("立即打开");
                }
                setProgressState(false, 100);
                int res = R.drawable.novel_ic_ad_jili_end_frame_download_btn_open;
                setIconState(true, res);
                break;
            }
            // Ordinals 10 and 1 both show the downloaded percentage, hide the icon and show the
            // pie. For example, progress 42 formats the label with "42%" and sets both the pie and
            // the shadow bar to 42.
            case 10: {
                if (descText != null) {
                    if (descText != null) {
                        descText.setText(String.format("已下载%d%%", progress));
                    }
                }
                setProgressState(true, progress);
                setIconState(false, 0);
                break;
            }
            case 2: {
                if (descText != null) {
                    descText.setText("继续下载");
                }
                setProgressState(false, progress);
                int res = R.drawable.novel_ic_ad_jili_end_frame_download_btn_pause;
                setIconState(true, res);
                break;
            }
            case 1: {
                if (descText != null) {
                    descText.setText(String.format("已下载%d%%", progress));
                }
                setProgressState(true, progress);
                setIconState(false, 0);
                break;
            }
            case 7: {
                if (descText != null) {
                    descText.setText("重新下载");
                }
                setProgressState(false, 0);
                int res = R.drawable.novel_ic_ad_jili_end_frame_download_btn_start;
                setIconState(true, res);
                break;
            }
            // Ordinals 3, 5, 6 and any above 10 leave the label, icon and progress as they were.
            default:
                break;
        }
    }
}
