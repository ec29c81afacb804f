// Stand-in for the TopOn ad SDK, which no registry serves: a banner view that loads one plain titled ad at once and reports show and click.
package com.anythink.banner.api;

import standin.StandInAd;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends android.widget.FrameLayout {
    private ATBannerExListener listener;
    public ATBannerView(android.content.Context context) { super(context); }
    public ATBannerView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroy() { listener = null; removeAllViews(); }
    public void loadAd() {
        removeAllViews();
        addView(StandInAd.view(getContext(), new Runnable() {
            @Override public void run() { if (listener != null) { listener.onBannerShow(new ATAdInfo()); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onBannerClicked(new ATAdInfo()); } }
        }));
        if (listener != null) { listener.onBannerLoaded(); }
    }
    public void setBannerAdListener(com.anythink.banner.api.ATBannerExListener bannerListener) { listener = bannerListener; }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> localExtra) {  }
    public void setPlacementId(java.lang.String placementId) {  }
}
