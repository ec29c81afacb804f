/*
 * Small end-frame layer for a video ad that reuses all the behaviour of the large layer but
 * inflates its own layout. It adds a second download button. After the inherited views are found,
 * it shows either the download and next-page pair or that second button, never both.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvEndFrameLayerViewLarge;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.example.novelaarmerge.R;

import adframe.LineLayout;

public class NovelAdVvEndFrameLayerViewSmall extends NovelAdVvEndFrameLayerViewLarge {
    public NovelDownloadBtnDefaultView downloadButton2;

    public NovelAdVvEndFrameLayerViewSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_small;
    }

    /**
     * Left empty on purpose, so none of the large layer's attribute handling runs for the small
     * layer.
     */
    @Override
    public void initAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void findViews() {
        super.findViews();
        // The second button is looked up after super.findViews so that the inherited
        // downloadButton and nextPageButton are already assigned when visibility is set below.
        this.downloadButton2 = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn_4_illegal);
        if (this.listener != null) {
            // The listener must be a LineLayout here or the cast throws. When showButtons is true,
            // the first two buttons show and downloadButton2 is hidden; when it is false, the
            // opposite holds. With no listener, all three keep the visibility the layout gave
            // them.
            boolean show = ((LineLayout) this.listener).showButtons;
            setView(this.downloadButton, show);
            setView(this.nextPageButton, show);
            setView(this.downloadButton2, !show);
        }
    }

    /**
     * Null-safe visibility toggle; GONE rather than INVISIBLE, so a hidden button also gives up
     * its space in the layout.
     */
    private void setView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
