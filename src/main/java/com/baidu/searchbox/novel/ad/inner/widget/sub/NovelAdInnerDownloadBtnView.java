/*
 * Renders the download button of an in-reader ad card and keeps it in step with a download's
 * state. An AdDownloadMode or InnerDownloadAdView is attached through the setters, and state
 * reports arrive in onDownloadStateChanged. That method sets the label, the pie progress and the
 * icon, and records the icon pair that the colour fade uses. Two flags shared across the methods
 * pick the look: pendingShow selects the downloading colours and icons, while finishing makes
 * applyTheme leave the colours alone during animateTheme's fade. Clicks on the button, the
 * subtitle or the helper's app info layout are forwarded to a DownloadListener set with
 * setListener.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;
import app.novel.tasks.Logger;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import app.reader.callback.InnerAdView;
import novel.common.reader.download.task.status.model.DownloadState;
import app.novel.ad.InnerDownloadAdView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class NovelAdInnerDownloadBtnView extends BaseNovelCustomView
        implements InnerAdView {
    /**
     * Each icon pair holds the "pre" drawable at index 0 and the plain drawable at index 1.
     * animateTheme cross-fades from index 0 to index 1, so this order must be kept in all six
     * arrays.
     */
    public int[] noneDayIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_day
    };

    public int[] noneNightIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_night
    };

    public int[] installDayIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_day
    };

    public int[] installNightIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_night
    };

    public int[] openDayIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_day
    };

    public int[] openNightIcons = {
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_night
    };

    public RelativeCardView cardRoot;
    public TextView subTitleView;
    public View dividerView;
    public PieProgressBar progressBar;
    public ImageView iconView;
    public TextView descView;
    /**
     * The icon pair recorded by the last onDownloadStateChanged call that was not a downloading
     * state. It stays null until such a call, and animateTheme then skips the icon fade.
     */
    public int[] iconResIds;
    /**
     * Set once the downloading look is reached, either at the end of the fade or directly for link
     * ads. It selects the light progress colour and the plain icons in updateProgress and the icon
     * getters, and applyTheme keeps the downloading theme while it is set. applyNormalTheme resets
     * it to false.
     */
    public boolean pendingShow = false;
    /**
     * True only while the card background fade from animateTheme is running, so that applyTheme
     * does not overwrite the animated colours midway.
     */
    public boolean finishing = false;

    public AdDownloadMode downloadMode;
    /**
     * Read from the helper's ad info in setNovelAdInnerDownloadHelper. Link ads take their colours
     * from the helper and skip the fade.
     */
    public boolean isLinkAd = false;
    public DownloadListener listener;
    public InnerDownloadAdView downloadHelper;

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors let the anonymous listeners and animator callbacks below read and
     * write the view's fields. Each setter returns the value it was given.
     */
    public static DownloadListener listenerOf(NovelAdInnerDownloadBtnView view) {
        return view.listener;
    }

    public static boolean setFinishing(NovelAdInnerDownloadBtnView view, boolean finishing) {
        view.finishing = finishing;
        return finishing;
    }

    public static void applyDownloadingThemeOf(NovelAdInnerDownloadBtnView view) {
        view.applyDownloadingTheme();
    }

    public static boolean setPendingShow(NovelAdInnerDownloadBtnView view, boolean pendingShow) {
        view.pendingShow = pendingShow;
        return pendingShow;
    }

    /**
     * Stores the mode first. When the mode has info, the subtitle shows its button text and a
     * subtitle click reports onSubClick. The mode is then bound to this view, and a click anywhere
     * on the button goes to the mode before onCardClick. A null mode clears the field but leaves
     * any click listeners set earlier in place.
     */
    public void setDownloadMode(final AdDownloadMode mode) {
        this.downloadMode = mode;
        if (subTitleView != null) {
            if (mode != null) {
                if (mode.info != null) {
                    subTitleView.setText(mode.info.buttonText);
                    subTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so setListener may be called
                            // before or after this setter.
                            if (listenerOf(NovelAdInnerDownloadBtnView.this) != null) {
                                listenerOf(NovelAdInnerDownloadBtnView.this).onSubClick();
                            }
                        }
                    });
                }
            }

        }
        if (mode != null) {
            mode.bindView(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode handles the click before the listener hears of it through
                    // onCardClick.
                    mode.onDownloadClick();
                    if (listenerOf(NovelAdInnerDownloadBtnView.this) != null) {
                        listenerOf(NovelAdInnerDownloadBtnView.this).onCardClick();
                    }
                }
            });
        }
    }

    /**
     * Binds the helper to this view and reads whether its ad is a link ad; a missing adInfo counts
     * as not a link ad. Clicks on the helper's app info layout are routed to onSubClick.
     */
    public void setNovelAdInnerDownloadHelper(InnerDownloadAdView novelAdInnerDownloadHepler) {
        this.downloadHelper = novelAdInnerDownloadHepler;
        if (downloadHelper != null) {
            downloadHelper.bindView(this);
            AdDownloadViewManager adInfo = downloadHelper.adInfo;
            isLinkAd = adInfo != null ? adInfo.isLinkAd() : false;
            View appInfoLayout = downloadHelper.appInfoLayout;
            if (appInfoLayout != null) {
                appInfoLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerOf(NovelAdInnerDownloadBtnView.this) != null) {
                            listenerOf(NovelAdInnerDownloadBtnView.this).onSubClick();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initAttributes(AttributeSet attributes) {
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        // The normal colours are applied when the listeners are bound, so the button starts in the
        // non-downloading look.
        applyNormalTheme();
    }

    @Override
    public void findViews() {
        cardRoot = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
        subTitleView = (TextView) findViewById(R.id.inner_download_btn_sub_title);
        dividerView = findViewById(R.id.inner_download_btn_divider);
        progressBar =
                (PieProgressBar) findViewById(R.id.inner_download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.inner_download_btn_icon);
        descView = (TextView) findViewById(R.id.inner_download_btn_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    @Override
    public boolean needsTheme() {
        return false;
    }

    /**
     * For a link ad, the helper refreshes its colours and then the normal theme is applied, which
     * also clears pendingShow. For other ads, pendingShow keeps the downloading theme, and
     * finishing returns without touching anything while the fade runs. In every other case the
     * normal theme is applied.
     */
    @Override
    public void applyTheme() {
        if (isLinkAd) {
            if (downloadHelper != null) {
                downloadHelper.refreshColors();
            }
        } else {
            if (pendingShow) {
                applyDownloadingTheme();
                return;
            }

            if (finishing) {
                return;
            }
        }

        applyNormalTheme();
    }

    /**
     * Sets the normal colours: a grey card with the accent orange on the label. Both flags are
     * cleared before the mode refreshes, so any icon or progress choice made after that uses the
     * normal look.
     */
    public void applyNormalTheme() {
        boolean isNightTheme = isNightMode();
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightTheme ? 0xFF0F0F0F : 0xFFE8E8E8);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(isNightTheme ? 0xFF999999 : 0xD6000000);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(isNightTheme ? 0x19FFFFFF : 0x0F000000);
        }
        if (descView != null) {
            descView.setTextColor(isNightTheme ? 0xFF773214 : 0xFFFF5519);
        }
        pendingShow = false;
        finishing = false;

        if (downloadMode != null) {
            downloadMode.refreshState();
        }
    }

    /**
     * Uses the same views as applyNormalTheme but with the downloading colours. The card takes the
     * accent colour that the normal theme puts on the label, and the texts turn white,
     * half-transparent at night. Unlike applyNormalTheme, it leaves both flags unchanged.
     */
    public final void applyDownloadingTheme() {
        boolean isNightTheme = isNightMode();
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightTheme ? 0xFF773214 : 0xFFFF5519);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(isNightTheme ? 0x7FFFFFFF : 0xD6FFFFFF);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(isNightTheme ? 0x19FFFFFF : 0x33FFFFFF);
        }
        if (downloadMode != null) {
            downloadMode.refreshState();
        }
        if (descView != null) {
            descView.setTextColor(isNightTheme ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    /** The ad came on screen: the button shows the download's current state in the theme's colours. */
    public void onViewShow() {
        if (downloadMode != null) {
            downloadMode.refreshState();
        }
        // applyTheme may refresh the mode a second time through either theme method.
        applyTheme();
    }

    /**
     * Fades from the normal colours to the downloading colours over 1000 ms. Link ads only set
     * pendingShow and get no animation. The listener is passed on the card background
     * animation only.
     */
    public void animateTheme() {
        if (isLinkAd) {
            pendingShow = true;
            finishing = false;
            return;
        }
        boolean isNightTheme = isNightMode();
        // finishing is cleared here and set again by the card animation's start callback.
        finishing = false;

        try {
            // By day the card fades from 0x0f000000 to 0xFFFF5519, the same end colour
            // applyDownloadingTheme uses. Each start colour matches the normal theme except the
            // card, which starts translucent rather than from the normal theme's opaque grey.
            NovelUtils.animateBackgroundColor(cardRoot, isNightTheme ? 0x0fffffff : 0x0f000000,
                    isNightTheme ? 0xFF773214 : 0xFFFF5519, 1000, new AnimatorListenerAdapter() {
                        // While the fade runs applyTheme leaves the colours alone; at its end the
                        // downloading theme is the one kept.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setFinishing(NovelAdInnerDownloadBtnView.this, true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setFinishing(NovelAdInnerDownloadBtnView.this, false);
                            setPendingShow(NovelAdInnerDownloadBtnView.this, true);
                        }
                    });

            NovelUtils.animateTextColor(subTitleView, isNightTheme ? 0xFF999999 : 0xD6000000,
                    isNightTheme ? 0x7FFFFFFF : 0xD6FFFFFF, 1000);

            // At night the divider's start and end colours are equal, so only the day divider
            // visibly changes.
            NovelUtils.animateBackgroundColor(dividerView, isNightTheme ? 0x19FFFFFF : 0x0F000000,
                    isNightTheme ? 0x19FFFFFF : 0x33FFFFFF, 1000, null);

            NovelUtils.animateTextColor(descView, isNightTheme ? 0xFF773214 : 0xFFFF5519,
                    isNightTheme ? 0x7FFFFFFF : 0xFFFFFFFF, 1000);

            // Cross-fades from the pre icon to the plain icon of the pair recorded by the last
            // state change, and is skipped if no state has set a pair yet.
            if (iconResIds != null && iconResIds.length == 2) {
                NovelUtils.crossFadeImage(iconView, iconResIds[0], iconResIds[1], 1000);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * When visible, the image is set and then shown; when hidden, the view is hidden and then the
     * image is swapped. A resId of 0 keeps the current image in both branches, as the downloading
     * case relies on.
     */
    public final void updateIcon(boolean visible, int resId) {
        if (iconView == null) {
            return;
        }

        if (visible) {
            if (resId != 0) {
                iconView.setImageResource(resId);
            }
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
            if (resId != 0) {
                iconView.setImageResource(resId);
            }
        }
    }

    /**
     * The chosen colour goes to the ring and the wedge, with a fill of 0, which is a fully
     * transparent disc. On the downloading theme of a non-link ad it is white, half-transparent at
     * night (0x7fffffff). Otherwise it is the accent orange, 0xFFFF5519 by day.
     */
    public void updateProgress(boolean visible, int progress) {
        boolean isNightTheme = isNightMode();
        if (progressBar != null) {
            if (visible) {
                int fillColor;
                if (pendingShow && !isLinkAd) {
                    fillColor = isNightTheme ? 0x7fffffff : 0xffffffff;
                } else {
                    fillColor = isNightTheme ? 0xFF773214 : 0xFFFF5519;
                }
                progressBar.setProgressAndColors(progress, 0, fillColor);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The three icon getters share one rule: they return the plain drawable once pendingShow is
     * set for a non-link ad, and the pre drawable otherwise, each in its day or night variant.
     */
    private int getDownloadNoneIconResId() {
        int resId;
        boolean isNightTheme = isNightMode();
        if (pendingShow && !isLinkAd) {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_none_day;
        } else {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day;
        }
        return resId;
    }

    private int getDownloadInstallIconResId() {
        int resId;
        boolean isNightTheme = isNightMode();
        if (pendingShow && !isLinkAd) {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_install_day;
        } else {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day;
        }
        return resId;
    }

    private int getDownloadOpenIconResId() {
        int resId;
        boolean isNightTheme = isNightMode();
        if (pendingShow && !isLinkAd) {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_open_day;
        } else {
            resId = isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day;
        }
        return resId;
    }

    /**
     * Maps the reported state to the label, the progress pie and the icon. A null state is treated
     * as STATE_NONE, and any ordinal not listed leaves the view unchanged.
     */
    @Override
    public void onDownloadStateChanged(DownloadState curState, int curProgress) {
        if (curState == null) {
            curState = DownloadState.STATE_NONE;
        }
        // cases are the ordinal values of the download state
        switch (curState.ordinal()) {
            case 0:
                if (descView != null) {
                    descView.setText("立即下载");
                }
                // The progress bar is hidden here, so the value passed has no visible effect.
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                // The pair follows the theme at the moment of the state change. A later day/night
                // switch keeps the old pair until the next state is reported.
                iconResIds = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            case 2:
                if (descView != null) {
                    descView.setText("继续下载");
                }
                updateProgress(false, curProgress);
                updateIcon(true, getDownloadNoneIconResId());
                iconResIds = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            case 7:
                if (descView != null) {
                    descView.setText("重新下载");
                }
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                iconResIds = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            case 8:
                if (descView != null) {
                    descView.setText("立即打开");
                }
                // Finished states pass 100 but keep the progress bar hidden.
                updateProgress(false, 100);
                updateIcon(true, getDownloadOpenIconResId());
                iconResIds = isNightMode() ? openNightIcons : openDayIcons;
                break;
            case 9:
                if (descView != null) {
                    descView.setText("立即打开");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadOpenIconResId());
                iconResIds = isNightMode() ? openNightIcons : openDayIcons;
                break;
            case 4:
                if (descView != null) {
                    descView.setText("立即安装");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadInstallIconResId());
                iconResIds = isNightMode() ? installNightIcons : installDayIcons;
                break;
            case 1:
            case 10:
                // downloading: shows progress, keeps the previous icon pair
                if (descView != null) {
                    descView.setText("正在下载");
                }
                updateProgress(true, curProgress);
                // A resId of 0 hides the icon without replacing its image.
                updateIcon(false, 0);
                break;
            default:
                break;
        }
    }

    public void setCallback(Callback callback) {
    }

    public interface Callback {
    }

    public void setListener(DownloadListener l) {
        listener = l;
    }

    /**
     * onSubClick comes from the subtitle or the helper's app info layout. onCardClick comes after
     * a click on the whole button.
     */
    public interface DownloadListener {
        public void onSubClick();

        public void onCardClick();
    }
}
