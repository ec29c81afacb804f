/*
 * Adds a download button under the large ad and ties its highlight to visibility. The first onShow
 * of a sighting schedules the button's animateTheme after the listener's release delay, and onHide
 * cancels that and puts the button back to its normal theme. setDownloadMode binds the download
 * state to the button and routes the button's two clicks to the shared NovelAdItem listener.
 */
package app.novel.ad.inner.view;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;

import app.novel.ad.InnerDownloadAdView;
import download.AdDownloadMode;
import app.novel.tasks.Logger;

/**
 * The "largeDownload" inner ad: the large ad with a download button, handled like
 * InnerAdThreeDownloadView (the button's highlight starts a while after the ad comes into sight).
 */
@SuppressLint("ViewConstructor")
public class InnerAdLargeDownloadView extends InnerAdLargeView {
    public NovelAdInnerDownloadBtnView downloadBtnView;
    public Handler handler;
    public Runnable releaseRunnable;

    public InnerAdLargeDownloadView(boolean isNightTheme) {
        super(isNightTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large_download;
    }

    @Override
    public void initViews() {
        super.initViews();
        downloadBtnView = findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void initCallbacks() {
        // Runs from the base constructor right after initViews, so downloadBtnView has already
        // been looked up when the layout has it.
        if (downloadBtnView != null) {
            downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
            });
        }
    }

    @Override
    public void onShow() {
        // Only the change from hidden to shown restarts the timer; a repeated onShow skips it but
        // still reaches listener.onShow below.
        if (!shown) {
            shown = true;
            try {
                // Removes a runnable still queued from an earlier sighting before a new one is
                // made.
                if (handler != null && releaseRunnable != null) {
                    handler.removeCallbacks(releaseRunnable);
                }
                releaseRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (downloadBtnView != null) {
                            downloadBtnView.animateTheme();
                        }
                    }
                };
                handler = new Handler();
                // 3000 ms is used when no listener is set; otherwise the listener's release delay
                // replaces it.
                int toTime = 3000;
                if (listener != null) {
                    toTime = listener.getReleaseDelay();
                }
                handler.postDelayed(releaseRunnable, toTime);
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onHide() {
        shown = false;
        if (listener != null) {
            listener.onHide();
        }
        if (handler != null && releaseRunnable != null) {
            handler.removeCallbacks(releaseRunnable);
        }
        // Dropping the handler means the next onShow builds a fresh one.
        handler = null;
        if (downloadBtnView != null) {
            downloadBtnView.applyNormalTheme();
        }
    }

    public void setNovelAdInnerDownloadHelper(InnerDownloadAdView helper) {
        if (downloadBtnView != null) {
            downloadBtnView.setNovelAdInnerDownloadHelper(helper);
        }
    }

    /**
     * Does nothing if the button or mode is null; otherwise binds the mode and forwards the
     * button's clicks to the ad listener.
     */
    public InnerAdLargeDownloadView setDownloadMode(AdDownloadMode downloadMode) {
        if (downloadBtnView != null && downloadMode != null) {
            downloadBtnView.setDownloadMode(downloadMode);
            downloadMode.onBind();
            // The listener field is read at click time, so setListener may be called before or
            // after this.
            downloadBtnView.setListener(new NovelAdInnerDownloadBtnView.DownloadListener() {
                @Override
                public void onSubClick() {
                    if (listener != null) {
                        listener.onInstallClick();
                    }
                }

                @Override
                public void onCardClick() {
                    if (listener != null) {
                        listener.onDownloadClick();
                    }
                }
            });
        }
        return this;
    }
}
