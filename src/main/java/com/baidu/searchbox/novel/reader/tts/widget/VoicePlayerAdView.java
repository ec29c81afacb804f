/*
 * Builds a panel of four book slots, each a layout with a cover image and a title, and fills them
 * from recommendation data. findViews collects the slots into adItems in layout order and hides
 * the root. initData creates a CatalogPresenter with this view as its ResultListener, keeps it as
 * adListener and asks it to load data. Results come back through onDataLoaded, which fills slots
 * by index, and through onEmpty, which sets the root visible. The change button and slot taps go
 * back to the same presenter as retry and play-by-index requests.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.dialog2.ResultListener;
import novel.ui.NovelUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.comments.RecommendBook;

import qe.CatalogPresenter;

/**
 * 引流广告view
 */
public class VoicePlayerAdView extends BaseNovelCustomView implements ResultListener {

    public RelativeLayout rootLayout;
    public TextView guessLikeText;
    public TextView changeText;
    public ImageView changeIcon;
    /**
     * Holds one entry per slot found in findViews, in order from slot 1 to slot 4. A slot's
     * position here is both the index passed when it is tapped and the index of the book it shows.
     */
    public List<AdItem> adItems;
    /**
     * Holds the CatalogPresenter created in initData; the click handlers cast it back to that
     * type.
     */
    public AdActionListener adListener;

    public VoicePlayerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static AdActionListener getAdListener(VoicePlayerAdView view) {
        return view.adListener;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    /**
     * A null layout adds nothing, so a missing slot shifts the later slots down one index. The
     * cover gets the default shelf cover as its background until an image URI is set.
     */
    public final void addAdItem(RelativeLayout adLayout) {
        if (adLayout != null) {
            NovelContainerImageView cover = (NovelContainerImageView) adLayout.findViewById(R.id.novel_voice_ad_sdv_book_image);
            if (cover != null) {
                cover.setBackgroundDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_shelf_default_cover));
            }
            TextView title = (TextView) adLayout.findViewById(R.id.novel_voice_ad_tv_book_name);
            if (adItems != null) {
                adItems.add(new AdItem(adLayout, cover, title));
            }
        }
    }

    @Override
    public void onDataLoaded(List<RecommendBook> list) {
        if (list != null && adItems != null) {
            // Stops at the shorter of the two lists. With 6 books and 4 slots, only books 0 to 3
            // are shown; with 2 books, slots 2 and 3 keep whatever they showed before.
            for (int i = 0; i < list.size() && i < adItems.size(); i++) {
                RecommendBook adInfo = list.get(i);
                AdItem adItem = adItems.get(i);
                if (adInfo != null && adItem != null) {
                    if (adItem.title != null) {
                        adItem.title.setText(adInfo.bookName);
                    }
                    if (adItem.cover != null) {
                        adItem.cover.setImageURI(adInfo.imageUrl);
                    }
                }
            }
        }
    }

    @Override
    public boolean isViewValid() {
        return true;
    }

    @Override
    public void onEmpty() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The presenter gets this view as its result listener, so the results of refreshCatalog
        // arrive in onDataLoaded or onEmpty.
        CatalogPresenter catalogPresenter = new CatalogPresenter(this);
        adListener = catalogPresenter;
        catalogPresenter.refreshCatalog();
    }

    @Override
    public void bindListeners() {
        if (changeText != null) {
            changeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        ((CatalogPresenter) adListener).onRetry();
                    }
                }
            });
        }
        // adItems is created in findViews and is not null-checked here, so findViews must have run
        // before this. Each slot's listener captures its index at bind time.
        for (int i = 0; i < adItems.size(); i++) {
            RelativeLayout adLayout = adItems.get(i).layout;
            if (adLayout != null) {
                adLayout.setOnClickListener(new AdItemClickListener(i));
            }
        }
    }

    @Override
    public void findViews() {
        adItems = new ArrayList<AdItem>();
        rootLayout = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_root);
        guessLikeText = (TextView) findViewById(R.id.novel_voice_ad_tv_guess_like);
        LinearLayout changeLayout = (LinearLayout) findViewById(R.id.novel_voice_ad_ll_change);
        changeText = (TextView) findViewById(R.id.novel_voice_ad_tv_change);
        changeIcon = (ImageView) findViewById(R.id.novel_voice_ad_iv_change);
        RelativeLayout adLayout1 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo1);
        RelativeLayout adLayout2 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo2);
        RelativeLayout adLayout3 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo3);
        RelativeLayout adLayout4 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo4);
        addAdItem(adLayout1);
        addAdItem(adLayout2);
        addAdItem(adLayout3);
        addAdItem(adLayout4);
        // The root starts hidden; within this class only onEmpty sets it visible again.
        hideRoot();
        initTheme();
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_ad_container_layout;
    }

    @Override
    public void applyTheme() {
        initTheme();
    }

    public void hideRoot() {
        if (rootLayout != null) {
            rootLayout.setVisibility(GONE);
        }
    }

    /**
     * 初始化主题
     */
    public final void initTheme() {
        if (rootLayout != null) {
            rootLayout.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_voice_ad_container_bg));
        }
        if (guessLikeText != null) {
            guessLikeText.setTextColor(NovelUtils.getResourceColor(R.color.NC70));
        }
        if (changeText != null) {
            changeText.setTextColor(NovelUtils.getResourceColor(R.color.NC198));
        }
        if (changeIcon != null) {
            changeIcon.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_voice_ad_change_icon));
        }
        // As in bindListeners, iterating adItems needs findViews to have created the list first.
        for (AdItem adItem : adItems) {
            if (adItem.title != null) {
                adItem.title.setTextColor(NovelUtils.getResourceColor(R.color.NC70));
            }
        }
    }

    public interface AdActionListener {
        void onRetry();
    }

    private class AdItem {

        public RelativeLayout layout;
        public NovelContainerImageView cover;
        public TextView title;

        public AdItem(RelativeLayout layout, NovelContainerImageView cover, TextView title) {
            this.layout = layout;
            this.cover = cover;
            this.title = title;
        }
    }

    private class AdItemClickListener implements OnClickListener {

        /**
         * The slot index fixed at bind time, passed unchanged to playCatalogItem.
         */
        public int index;

        public AdItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (adListener != null) {
                ((CatalogPresenter) adListener).playCatalogItem(index);
            }
        }
    }
}
