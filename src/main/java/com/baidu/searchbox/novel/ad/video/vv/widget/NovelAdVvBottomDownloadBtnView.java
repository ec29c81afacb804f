/*
 * Download button under the vertical video ad: it shows the text, progress pie and icon for each
 * download state and switches the card between a translucent default color and an opaque active
 * color. An AdDownloadMode set in setDownloadMode is bound to this view and receives the taps,
 * while state changes arrive in onDownloadStateChanged. Two flags steer applyTheme: refreshPending
 * keeps the active colors, and a raised suppressRefresh makes a theme pass do nothing.
 * applyCardStyle, requestRefresh and the end of animateColors raise refreshPending, while
 * applyDefaultColors clears both flags.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import download.AdDownloadMode;

import app.reader.callback.InnerAdView;

import app.novel.tasks.Logger;

import novel.ui.NovelUtils;

import novel.common.reader.download.task.status.model.DownloadState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 广告底部下载按钮
 */
public class NovelAdVvBottomDownloadBtnView extends BaseNovelCustomView implements InnerAdView {

    /**
     * 点击监听
     */
    public ClickListener listener;

    /**
     * app下载管理器
     */
    public AdDownloadMode downloadController;

    /**
     * 背景父布局
     */
    public RelativeCardView cardRoot;

    /**
     * 下载进度
     */
    public PieProgressBar progressBar;

    /**
     * 下载状态对应的icon
     */
    public ImageView iconView;

    /**
     * 下载状态对应的文字
     */
    public TextView descView;

    /**
     * 待刷新标志位
     */
    public boolean refreshPending = false;

    /**
     * 抑止刷新色彩标志位
     */
    public boolean suppressRefresh = false;


    public NovelAdVvBottomDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_download_btn;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        cardRoot = findViewById(R.id.download_btn_root_layout);
        progressBar = findViewById(R.id.download_btn_progress_bar);
        iconView = findViewById(R.id.download_btn_icon);
        descView = findViewById(R.id.download_btn_desc);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        // Binding starts the button in its default colors, which also clears both flags and
        // refreshes the controller's state.
        applyDefaultColors();
    }

    @Override
    public boolean needsTheme() {
        return false;
    }

    @Override
    public void applyTheme() {
        // Example: after applyCardStyle, a switch to night mode repaints with the active night
        // color. With both flags false the pass repaints the default colors, and with only
        // suppressRefresh raised it changes nothing.
        if (refreshPending) {
            applyActiveColors();
        } else if (!suppressRefresh) {
            applyDefaultColors();
        }
    }

    public void setCallback(Callback callback) {
    }

    /** On the ad card the button keeps its active (solid) colors. */
    public void applyCardStyle() {
        refreshPending = true;
    }

    public void requestRefresh() {
        refreshPending = true;
    }

    public void animateColors() {
        boolean isNightMode = isNightMode();
        // Unless refreshPending was already raised, a theme pass during the fade falls back to the
        // default colors, because this line has just cleared suppressRefresh.
        suppressRefresh = false;
        try {
            // The fade runs from the default card color to the active one, using the night pair
            // when isNightMode() is true.
            NovelUtils.animateBackgroundColor(cardRoot, isNightMode ? 0x19FFFFFF : 0x33FFFFFF, isNightMode ? 0xFF773214 : 0xFFFF5519, 1000, new AnimatorListenerAdapter() {
                // Once the fade has ended, later theme passes keep the active colors.
                @Override
                public void onAnimationEnd(Animator animation) {
                    refreshPending = true;
                }
            });
        } catch (Exception e) {
                Logger.logError(e.toString());
        }
    }

    /**
     * Both flags are reset, so later theme passes keep the default colors until something raises
     * refreshPending again.
     */
    public void applyDefaultColors() {
        boolean isNightMode = isNightMode();
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightMode ? 0x19FFFFFF : 0x33FFFFFF);
        }
        if (descView != null) {
            descView.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        refreshPending = false;
        suppressRefresh = false;
        if (downloadController != null) {
            downloadController.refreshState();
        }
    }

    /**
     * Unlike applyDefaultColors, this leaves both flags untouched, so applyTheme keeps choosing it
     * on every pass while refreshPending stays raised. The text color is the same as in the
     * default look.
     */
    public final void applyActiveColors() {
        boolean isNightMode = isNightMode();
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightMode ? 0xFF773214 : 0xFFFF5519);
        }
        if (downloadController != null) {
            downloadController.refreshState();
        }
        if (descView != null) {
            descView.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    public void setDownloadMode(AdDownloadMode downloadController) {
        // A null controller is stored but is neither bound nor given a tap handler, so a handler
        // from an earlier call stays in place.
        this.downloadController = downloadController;
        if (downloadController != null) {
            // The handler captures this controller. listener is read at tap time, so setListener
            // works before or after this call, and the controller handles the tap before listener
            // is told.
            final AdDownloadMode manager = downloadController;
            downloadController.bindView(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    manager.onDownloadClick();
                    if (listener != null) {
                        listener.onButtonClick();
                    }
                }
            });
        }
    }

    /**
     * progress only matters while downloading. Otherwise the pie is hidden and the value is
     * ignored, as in ordinal 2, which passes the real progress but shows no pie.
     */
    public void updateProgress(boolean isDownloading, int progress) {
        boolean isNightMode = isNightMode();
        if (progressBar != null) {
            if (isDownloading) {
                progressBar.setProgressAndColors(progress, 0, isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onDownloadStateChanged(DownloadState state, int progress) {
        // A null state takes the same branch as STATE_NONE.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }
        // Cases are the ordinals of DownloadState.
        int ordinal = state.ordinal();
        switch (ordinal) {
            // Ordinals 0 and 7 share this branch, and 7 shows the re-download text instead. In
            // every branch the progress and icon updates run whether or not descView exists.
            case 0:
            case 7:
                if (descView != null) {
                    descView.setText(ordinal != 7 ? "立即下载" : "重新下载");
                    updateProgress(false, 0);
                    updateIcon(true, getDownloadNoneIconResId());
                } else {
                    updateProgress(false, 0);
                    updateIcon(true, getDownloadNoneIconResId());
                }
                break;

            // Ordinal 2 shows the continue label with the pie hidden and the none icon.
            case 2:
                if (descView != null) {
                    descView.setText("继续下载");
                }
                updateProgress(false, progress);
                updateIcon(true, getDownloadNoneIconResId());
                break;

            // Example: ordinal 1 or 10 with progress 40 shows the downloading label and a visible
            // pie at 40, and hides the icon.
            case 1:
            case 10:
                if (descView != null) {
                    descView.setText("正在下载");
                    updateProgress(true, progress);
                    updateIcon(false, 0);
                } else {
                    updateProgress(true, progress);
                    updateIcon(false, 0);
                }
                break;

            // Ordinal 4 passes 100 but hides the pie and shows the install icon; ordinals 8 and 9
            // do the same with the open icon.
            case 4:
                if (descView != null) {
                    descView.setText("立即安装");
                    updateProgress(false, 100);
                    updateIcon(true, getDownloadInstallIconResId());
                } else {
                    updateProgress(false, 100);
                    updateIcon(true, getDownloadInstallIconResId());
                }
                break;

            case 8:
            case 9:
                if (descView != null) {
                    descView.setText("立即打开");
                    updateProgress(false, 100);
                    updateIcon(true, getDownloadOpenIconResId());
                } else {
                    updateProgress(false, 100);
                    updateIcon(true, getDownloadOpenIconResId());
                }
                break;
            // Ordinals 3, 5, 6 and any above 10 leave text, pie and icon as they were.
            default:

                break;
        }
    }

    /**
     * An iconResId of 0 keeps the current image. A non-zero id is set whether the icon is being
     * shown or hidden.
     */
    public final void updateIcon(boolean show, int iconResId) {
        if (iconView != null) {
            if (show) {
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }
            }
        }
    }

    /**
     * Icon ids are chosen on each call from isNightMode(), so a state update after a mode switch
     * picks the matching set.
     */
    private int getDownloadNoneIconResId() {
        return (isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_none_day);
    }

    private int getDownloadOpenIconResId() {
        return (isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_open_day);
    }

    private int getDownloadInstallIconResId() {
        return (isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_install_day);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface Callback {
    }

    public interface ClickListener {
        /**
         * Called after the controller's onDownloadClick, on each tap on the button.
         */
        void onButtonClick();
    }
}
