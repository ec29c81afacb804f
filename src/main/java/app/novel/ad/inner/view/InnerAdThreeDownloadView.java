/*
 * A three-image in-content ad card with a download button, built on InnerAdThreeImageView. It adds
 * the button lookup and forwards card and label taps on the button to the listener. On the first
 * show after a hide it schedules a ReleaseCallRunnable after a delay. Hiding cancels that
 * runnable, so it runs only if the card stays shown for the whole delay.
 */
package app.novel.ad.inner.view;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;

import app.novel.ad.InnerDownloadAdView;
import app.novel.ad.ReleaseCallRunnable;

import download.AdDownloadMode;

import app.novel.readerad.BannerImageLoader;

import app.novel.tasks.Logger;

@SuppressLint("ViewConstructor")
public class InnerAdThreeDownloadView extends InnerAdThreeImageView {

    public InnerAdThreeDownloadView(boolean isNightTheme) {
        super(isNightTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three_download;
    }

    /**
     * super.initViews fills the title, image and sign fields before the download button is looked
     * up from the same layout.
     */
    @Override
    public void initViews() {
        super.initViews();
        downloadBtnView = findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void initCallbacks() {
        if (downloadBtnView != null) {
            downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
            });
        }
    }

    @Override
    public void initClickListeners() {
        //点击事件
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView1 != null) {
            imageView1.setOnClickListener(this);
        }
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        if (imageView3 != null) {
            imageView3.setOnClickListener(this);
        }
    }

    /**
     * The button gets onViewShow on every call, but the release timer starts only when shown was
     * false.
     */
    @Override
    public void onShow() {
        if (downloadBtnView != null) {
            downloadBtnView.onViewShow();
        }
        if (!shown) {
            shown = true;

            try {
                // Cancels any runnable left on an earlier handler before replacing both, so an
                // older pending release does not also fire.
                if (handler != null && releaseRunnable != null) {
                    handler.removeCallbacks(releaseRunnable);
                }
                releaseRunnable = new ReleaseCallRunnable(this);
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none; the catch logs this, and the show still reaches the listener.
                handler = new Handler();
                // Delay in milliseconds, 3000 unless a listener supplies getReleaseDelay. For
                // example, a listener returning 5000 makes the release run five seconds after this
                // show unless onHide comes first.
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

    /**
     * Clears shown so the next onShow starts a fresh timer, cancels the pending release, drops the
     * handler and resets the button to its normal theme.
     */
    @Override
    public void onHide() {
        shown = false;
        if (listener != null) {
            listener.onHide();
        }
        if (handler != null) {
            if (releaseRunnable != null) {
                handler.removeCallbacks(releaseRunnable);
            }
        }
        handler = null;
        if (downloadBtnView != null) {
            downloadBtnView.applyNormalTheme();
        }
    }

    @Override
    public void applyTheme() {
        if (imageView1 != null) {
            BannerImageLoader.loadImage(imageView1, imageUrl1, !nightTheme);
        }
        if (imageView2 != null) {
            BannerImageLoader.loadImage(imageView2, imageUrl2, !nightTheme);
        }
        if (imageView3 != null) {
            BannerImageLoader.loadImage(imageView3, imageUrl3, !nightTheme);
        }
    }

    /**
     * Timer state owned by onShow and onHide: a handler is created per first show and set to null
     * on hide.
     */
    public NovelAdInnerDownloadBtnView downloadBtnView;
    public Handler handler;
    public ReleaseCallRunnable releaseRunnable;

    public void setNovelAdInnerDownloadHelper(InnerDownloadAdView helper) {
        if (downloadBtnView != null) {
            downloadBtnView.setNovelAdInnerDownloadHelper(helper);
        }
    }

    /**
     * Acts only when both the button and a mode exist; a null mode leaves the button as it was.
     * Button taps go to onDownloadClick or onInstallClick on the listener.
     */
    public InnerAdThreeDownloadView setDownloadMode(AdDownloadMode downloadMode) {
        if (downloadBtnView != null && downloadMode != null) {
            downloadBtnView.setDownloadMode(downloadMode);
            downloadMode.onBind();
            downloadBtnView.setListener(new NovelAdInnerDownloadBtnView.DownloadListener() {
                /** The whole card was tapped and the download started. */
                @Override
                public void onCardClick() {
                    if (listener != null) {
                        listener.onDownloadClick();
                    }

                }

                /** The button label was tapped. */
                @Override
                public void onSubClick() {
                    if (listener != null) {
                        listener.onInstallClick();
                    }
                }
            });
        }
        return this;
    }
}
