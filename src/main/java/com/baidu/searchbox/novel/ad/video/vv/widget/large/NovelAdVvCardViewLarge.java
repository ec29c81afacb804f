/*
 * A large closable card for the vv ad video with an icon, a name, a title, a close icon and one
 * action button, either download or detail. findViews looks up the children and gives both buttons
 * their card style. bind loads the data, wires the chosen button, saves the listeners and applies
 * the theme. onClick sends icon, name, title and card clicks to the AdActionListener. The close
 * icon instead hides the card, reports a cardclose event and, through the CloseListener, reaches
 * the mask layer's bottom view.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import vvclick.CardDetailListener;
import vvclick.CardDownloadListener;

import download.AdDownloadMode;

import adlistener.AdActionListener;

import app.runtime.NightModeUtils;

public class NovelAdVvCardViewLarge extends BaseNovelCustomView {
    public AdActionListener listener;
    /**
     * This is read only when the close icon is clicked, where it is cast to MaskCardListener.
     */
    public CloseListener mCloseListener;
    public ImageView mCloseView;
    public NovelContainerImageView mIconImage;
    public TextView mName;
    public NovelAdVvBottomDetailBtnView mNovelAdVvCardDetailBtnView;
    public NovelAdVvBottomDownloadBtnView mNovelAdVvCardDownloadBtnView;
    public RelativeCardView mRootLayout;
    public NovelNoPaddingTextView mTitle;
    public String mUrl;

    /**
     * The interface declares no methods. The card uses an instance only to reach its owning mask
     * layer, through the cast in onClick.
     */
    public interface CloseListener {
    }

    public NovelAdVvCardViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    /**
     * Unlike the bottom bar, the icon always loads through mIconImage and only when url is
     * non-empty. The same AdActionListener is passed to the button's listener and kept for
     * onClick. closeListener must be null or a MaskCardListener, because onClick casts it.
     */
    public void bind(String url, String name, String title, AdDownloadMode downloadMode, AdActionListener listener, NovelAdInnerDetailBtnView.Callback detailCallback, NovelAdVvBottomDownloadBtnView.Callback downloadCallback, CloseListener closeListener) {
        this.mUrl = url;
        if (this.mIconImage != null && !TextUtils.isEmpty(this.mUrl)) {
            this.mIconImage.setImageURI(this.mUrl);
        }
        if (this.mName != null) {
            this.mName.setText(name);
        }
        if (this.mTitle != null) {
            this.mTitle.setTextNoPadding(title);
        }
        if (downloadMode != null) {
            if (this.mNovelAdVvCardDownloadBtnView != null) {
                this.mNovelAdVvCardDownloadBtnView.setDownloadMode(downloadMode);
                downloadMode.refreshState();
                this.mNovelAdVvCardDownloadBtnView.setListener(new CardDownloadListener(this, listener));
                this.mNovelAdVvCardDownloadBtnView.setCallback(downloadCallback);
                // Each button gets its own applyTheme call here, because the card's applyTheme
                // below recolours only the card, the text and the close icon, not the buttons.
                this.mNovelAdVvCardDownloadBtnView.applyTheme();
                // Only one of the two buttons is made visible.
                this.mNovelAdVvCardDownloadBtnView.setVisibility(View.VISIBLE);
            }
        } else if (this.mNovelAdVvCardDetailBtnView != null) {
            // When downloadMode is null the detail button is used instead, and downloadCallback is
            // ignored.
            this.mNovelAdVvCardDetailBtnView.setOnClickListener(new CardDetailListener(this, listener));
            this.mNovelAdVvCardDetailBtnView.setCallback(detailCallback);
            this.mNovelAdVvCardDetailBtnView.applyTheme();
            this.mNovelAdVvCardDetailBtnView.setVisibility(View.VISIBLE);
        }
        this.listener = listener;
        this.mCloseListener = closeListener;
        applyTheme();
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * The icon, name, title and close views are used without null checks, so findViews must have
     * found all four or this throws NullPointerException.
     */
    @Override
    public void bindListeners() {
        setOnClickListener(this);
        this.mIconImage.setOnClickListener(this);
        this.mName.setOnClickListener(this);
        this.mTitle.setOnClickListener(this);
        this.mCloseView.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        this.mRootLayout = (RelativeCardView) findViewById(R.id.root_layout);
        this.mIconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        this.mName = (TextView) findViewById(R.id.tv_name);
        this.mTitle = (NovelNoPaddingTextView) findViewById(R.id.tv_title);
        this.mNovelAdVvCardDetailBtnView = (NovelAdVvBottomDetailBtnView) findViewById(R.id.card_detail_btn_view);
        // The card style is applied right after lookup, so it is in place before bind calls the
        // button's applyTheme.
        if (this.mNovelAdVvCardDetailBtnView != null) {
            this.mNovelAdVvCardDetailBtnView.applyCardStyle();
        }
        this.mNovelAdVvCardDownloadBtnView = (NovelAdVvBottomDownloadBtnView) findViewById(R.id.card_download_btn_view);
        if (this.mNovelAdVvCardDownloadBtnView != null) {
            this.mNovelAdVvCardDownloadBtnView.applyCardStyle();
        }
        this.mCloseView = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_card_large;
    }

    @Override
    public void applyTheme() {
        // The icon is reloaded from mUrl on each call; before bind, mUrl is null and the icon is
        // left alone. The card background is 0xFF222222 by night and opaque white by day.
        boolean mode = NightModeUtils.isActive();
        if (this.mIconImage != null && !TextUtils.isEmpty(this.mUrl)) {
            this.mIconImage.setImageURI(this.mUrl);
        }
        if (this.mRootLayout != null) {
            this.mRootLayout.setCardBackgroundColor(mode ? -14540254 : -1);
        }
        if (this.mName != null) {
            // The name is 0xFF666666 by night and opaque black by day. The title is 0xFF444444 by
            // night and 0xFF333333 by day.
            this.mName.setTextColor(mode ? -10066330 : -16777216);
        }
        if (this.mTitle != null) {
            this.mTitle.setTextColor(mode ? -12303292 : -13421773);
        }
        if (this.mCloseView != null) {
            this.mCloseView.setImageResource(mode ? R.drawable.novel_ic_video_card_close_icon_night : R.drawable.novel_ic_video_card_close_icon_day);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity in order. A click on the card itself, or on any unmatched
        // view, reports onAdClick.
        if (v == null) {
            return;
        }
        if (v == this.mIconImage) {
            if (this.listener != null) {
                this.listener.onIconClick();
            }
        } else if (v == this.mName) {
            if (this.listener != null) {
                this.listener.onNameClick();
            }
        } else if (v == this.mTitle) {
            if (this.listener != null) {
                this.listener.onTitleClick();
            }
        } else if (v == this.mCloseView) {
            // The card stops taking layout space before the listeners are told.
            setVisibility(View.GONE);
            // The cardclose event is sent even when no CloseListener was given. Only the step that
            // brings back the bottom view needs one.
            if (this.listener != null) {
                this.listener.onAdEvent("cardclose");
            }
            if (this.mCloseListener != null) {
                // Animate the owning mask layer's bottom view back in after the card closes
                MaskCardListener maskCardListener = (MaskCardListener) this.mCloseListener;
                // The cast throws ClassCastException for any CloseListener other than
                // MaskCardListener. Its owner field is passed to
                // NovelAdVvMaskLayerViewLarge.getBottomView to find the view handed to
                // animateAlpha.
                NovelUtils.animateAlpha(NovelAdVvMaskLayerViewLarge.getBottomView(maskCardListener.owner), 0, 1, 750);
            }
        } else if (this.listener != null) {
            this.listener.onAdClick();
        }
    }
}
