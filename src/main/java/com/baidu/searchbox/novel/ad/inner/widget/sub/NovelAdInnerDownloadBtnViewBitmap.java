/*
 * A static version of the download button that uses the same layout. It shows the label set in
 * findViews and the "none" pre icon in normal colours, with no download state, progress bar or
 * click handling. A bound InnerDownloadAdView gets refreshColors at the end of each theme pass,
 * and the subtitle text is set through setDownloadBtnSubTitle.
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

import app.novel.ad.InnerDownloadAdView;

public class NovelAdInnerDownloadBtnViewBitmap extends BaseNovelCustomView {

    public RelativeCardView cardRoot;
    public TextView subTitleView;
    public View dividerView;
    public ImageView iconView;
    public TextView descView;
    public InnerDownloadAdView helper;

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binding does not re-theme the view, so the helper's colours appear on the next applyTheme.
     */
    public void setNovelAdInnerDownloadHelper(InnerDownloadAdView novelAdInnerDownloadHepler) {
        helper = novelAdInnerDownloadHepler;
        if (helper != null) {
            helper.bindView(this);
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
    }

    @Override
    public void findViews() {
        cardRoot = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
        subTitleView = (TextView) findViewById(R.id.inner_download_btn_sub_title);
        dividerView = findViewById(R.id.inner_download_btn_divider);
        iconView = (ImageView) findViewById(R.id.inner_download_btn_icon);
        descView = (TextView) findViewById(R.id.inner_download_btn_desc);
        // The label is set only here; nothing in this class changes it later.
        if (descView != null) {
            descView.setText("立即下载");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    /**
     * The card uses the translucent colours that the animated button's fade starts from. The
     * helper refreshes its colours last, after the fixed ones are set.
     */
    @Override
    public void applyTheme() {
        boolean isNightTheme = isNightMode();
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightTheme ? 0x0fffffff : 0x0f000000);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(isNightTheme ? 0xFF999999 : 0xD6000000);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(isNightTheme ? 0x19FFFFFF : 0x0f000000);
        }
        if (descView != null) {
            descView.setTextColor(isNightTheme ? 0xFF773214 : 0xFFFF5519);
        }
        iconView.setImageResource(isNightTheme ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night
                : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
        if (helper != null) {
            helper.refreshColors();
        }
    }

    public void setDownloadBtnSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }
}
