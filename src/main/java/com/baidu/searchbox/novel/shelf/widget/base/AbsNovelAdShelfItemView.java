/*
 * Abstract base for an ad card on the book shelf, which subclasses fill with their own title,
 * cover, icon and container image views. The chainable setters store each value and push it into
 * whichever of those views exist, skipping null ones. itemData holds the ad record behind exposure
 * and click reporting, and adInfo wraps the owning shelf row so a long press on this card reaches
 * that row. reportClick first opens a landing target, then records the click through three logging
 * calls in sequence.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import report.AdReportHelper;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.ad.track.TrackEvent;
import shelf.ad.AdShelfClickHandler;
import shelfad.AdShelfItemData;
import novel.ui.NovelUtils;

public abstract class AbsNovelAdShelfItemView extends BaseNovelCustomView implements View.OnLongClickListener{

    public String imageUrl;
    public boolean iconVisible;
    public TextView titleView;
    public NovelTemplateImageCover templateCover;
    public ImageView shelfIcon;
    public NovelContainerImageView containerImage;
    /**
     * Set by AbsNovelBookShelfADView.bindAdView with a handler wrapping that row; onLongClick
     * forwards through adInfo.adView.
     */
    public AdShelfClickHandler adInfo;
    public AdShelfItemData itemData;

    public abstract AbsNovelAdShelfItemView setDescription(String description);

    public abstract AbsNovelAdShelfItemView setShowIcon(boolean iconVisible);

    public abstract AbsNovelAdShelfItemView setSourceName(String sourceName);

    public AbsNovelAdShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    public AbsNovelAdShelfItemView setAdInfo(AdShelfClickHandler adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public AbsNovelAdShelfItemView setItemData(AdShelfItemData itemData) {
        this.itemData = itemData;
        return this;
    }

    public AbsNovelAdShelfItemView setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        // The flag is kept even when the layout has no icon view, so it can still be read later.
        if (shelfIcon != null) {
            shelfIcon.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public AbsNovelAdShelfItemView setImageUrl(String url) {
        this.imageUrl = url;
        if (templateCover != null) {
            templateCover.setImageURI(imageUrl);
        }

        // When a layout has both a template cover and a container image, both load the same URL.
        if (containerImage != null) {
            NovelUtils.loadImage(containerImage, imageUrl, 66);
        }

        return this;
    }

    public AbsNovelAdShelfItemView setTitle(String title) {

        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public void reportExposure() {
        if (itemData != null) {
            itemData.reportExposure();
        }

    }

    /**
     * Targets are tried in the order url, deepLink, webUrl, and the first non-empty one wins. For
     * example, an empty url with deepLink "x" opens "x". The webUrl path also passes package name,
     * source URL and source tag to the ad browser. If all three are empty the method returns
     * before any logging, so no click is recorded.
     */
    public void reportClick(CardElement card) {
        if (itemData != null) {
            String url = "";
            if (!TextUtils.isEmpty(itemData.url)) {
                url = itemData.url;
                NovelUtils.openBrowserUrl(url);
            } else if (!TextUtils.isEmpty(itemData.deepLink)) {
                url = itemData.deepLink;
                NovelUtils.openBrowserUrl(url);
            } else if (!TextUtils.isEmpty(itemData.webUrl)) {
                NovelUtils.openAdBrowser(itemData.webUrl, itemData.packageName, itemData.sourceUrl,
                        itemData.sourceTag);
            } else {
                return;
            }
            novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(true),
                    "click", "afd", "1349", "addetailurl",
                    NovelUtils.mapAdSlotToNovelType(itemData.adSlot, itemData.adType),
                    NovelUtils.mapAdSlotToCategory(itemData.adSlot));

            novel.stats.NovelUtils.noopCallback(TrackEvent.CLICK, AdScene.NOVELDETAIL, card,
                    itemData.title + "", itemData.sourceTag, null, null, null, null);
            AdReportHelper.reportClick(AdScene.NOVELDETAIL, card, itemData.reportParam);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adInfo != null) {
            adInfo.adView.onLongClick(adInfo.adView);
        }
        return true;
    }
}
