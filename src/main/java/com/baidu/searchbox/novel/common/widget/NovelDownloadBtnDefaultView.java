package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.reader.callback.InnerAdView;
import download.AdDownloadMode;
import novel.common.reader.download.task.status.model.DownloadState;

/**
 * The plain download button of an ad card (banner, video end frame, video mask). Bound to the
 * ad's download mode it shows the download's state (download, continue, progress, install, open)
 * and a tap runs the next step of the download; bound without one it is a plain button whose tap
 * goes to its click listener.
 */
public class NovelDownloadBtnDefaultView extends TextView implements InnerAdView, View.OnClickListener {

    /** Told about the button of a bound download. */
    public interface DownloadListener {
    }

    public AdDownloadMode downloadMode;
    public DownloadListener listener;
    public boolean isDownload;
    public boolean nightMode;
    /** The button's background in day and in night mode; subclasses recolour them. */
    public final GradientDrawable dayBackground = new GradientDrawable();
    public final GradientDrawable nightBackground = new GradientDrawable();

    public NovelDownloadBtnDefaultView(Context context) {
        this(context, null);
    }

    public NovelDownloadBtnDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 4 dp in pixels, e.g. 8 px at density 2; both backgrounds share it.
        float radius = 4 * getResources().getDisplayMetrics().density;
        dayBackground.setCornerRadius(radius);
        nightBackground.setCornerRadius(radius);
        // Called from the constructor, so a subclass's refreshColors runs before that subclass's
        // fields are initialized. Colors are set before the first background is applied.
        refreshColors();
        applyBackground();
    }

    /** The background used in night (true) or day (false) mode. */
    public GradientDrawable getProgressBackground(boolean night) {
        return night ? nightBackground : dayBackground;
    }

    /** Colours of the two backgrounds: the ad's orange, darker at night. */
    public void refreshColors() {
        dayBackground.setColor(0xFFFF5519);
        nightBackground.setColor(0xFF773214);
    }

    public final void applyBackground() {
        setBackground(getProgressBackground(nightMode));
    }

    /**
     * With a download mode the button follows the download and a tap runs its next step; without
     * one it shows the ad's action text and a tap goes to the click listener set afterwards.
     */
    public void bind(boolean isDownload, boolean nightMode, AdDownloadMode mode) {
        this.isDownload = isDownload;
        this.nightMode = nightMode;
        this.downloadMode = mode;
        setTextColor(nightMode ? 0xFF666666 : 0xFFFFFFFF);
        refreshColors();
        applyBackground();
        if (isDownload && mode != null) {
            // The view is bound before refreshState, so the refreshed state has a view to reach.
            mode.bindView(this);
            // Only a bound download takes clicks here; otherwise a listener set later decides what
            // a tap does.
            setOnClickListener(this);
            mode.refreshState();
        } else {
            String text = mode != null && mode.info != null ? mode.info.buttonText : null;
            // A missing mode, missing info or empty button text falls back to the default action
            // label.
            setText(TextUtils.isEmpty(text) ? "查看详情" : text);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A button bound without a mode ignores taps here.
        if (downloadMode != null) {
            downloadMode.onDownloadClick();
        }
    }

    @Override
    public void onDownloadStateChanged(DownloadState state, int progress) {
        // A null state shows the initial download label, the same as STATE_NONE.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }
        switch (state) {
            case STATE_PAUSED:
                setText("继续下载");
                break;
            case STATE_DOWNLOADING:
            case STATE_RESUMED:
            case STATE_WAITING:
                // Waiting and resumed downloads also show progress as given, e.g. 42 shows "42%";
                // the value is not clamped.
                setText(progress + "%");
                break;
            case STATE_DOWNLOADED:
                setText("立即安装");
                break;
            case STATE_INSTALLED:
            case STATE_OPENED:
                setText("立即打开");
                break;
            case STATE_FAILED:
                setText("重新下载");
                break;
            default:
                setText("立即下载");
                break;
        }
    }
}
