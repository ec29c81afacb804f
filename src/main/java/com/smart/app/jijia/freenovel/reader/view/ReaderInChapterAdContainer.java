/*
 * A vertical page section that holds the ad views above a fixed "watch a video" link. Ads are
 * added and cleared without touching the link.
 */
package com.smart.app.jijia.freenovel.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Ad page inside a chapter: the ad view and a link to watch a video for ad-free reading.
 */
public class ReaderInChapterAdContainer extends LinearLayout {
    private final LinearLayout ads;

    public ReaderInChapterAdContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ads = new LinearLayout(context);
        ads.setOrientation(VERTICAL);
        // The ad holder is added before the link, so ads always sit above it.
        addView(ads);
        TextView exempt = new TextView(context);
        exempt.setText("看视频免广告");
        addView(exempt);
        exemptView = exempt;
    }

    /**
     * The field is declared after the constructor but is assigned inside it, so it is set before
     * any method can use it.
     */
    private final View exemptView;

    public void setOnExemptAdClickListener(Runnable listener) {
        // A null listener is not checked, so passing null makes a click throw.
        exemptView.setOnClickListener(v -> listener.run());
    }

    public void clearAds() {
        // Only the ads are removed; the link stays.
        ads.removeAllViews();
    }

    public void addAdView(View view) {
        ads.addView(view);
    }
}
