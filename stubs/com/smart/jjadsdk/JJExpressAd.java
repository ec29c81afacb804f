// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: one plain ad view that reports render, show and click.
package com.smart.jjadsdk;

public class JJExpressAd {
    private android.view.View view;
    private JJExpressAdInteractionListener listener;
    public JJExpressAd() {}
    JJExpressAd(android.content.Context context) {
        android.widget.TextView title = new android.widget.TextView(context);
        title.setText("广告");
        title.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) { listener.onAdClicked(); }
            }
        });
        view = title;
    }
    public java.lang.String getAdCp() { return ""; }
    public android.view.View getJJExpressBannerAdView() { return view; }
    public android.view.View getmJJExpressFeedAdView() { return view; }
    public void render(boolean isVideo) { if (listener != null) { listener.onRenderSuccess(); listener.onAdShow(); } }
    public void setJJExpressAdInteractionListener(com.smart.jjadsdk.JJExpressAd.JJExpressAdInteractionListener interactionListener) { listener = interactionListener; }
    public void setJJExpressDownloadListener(com.smart.jjadsdk.JJDownloadListener downloadListener) {  }
    public interface JJExpressAdInteractionListener {
        default void onAdClicked() {  }
        default void onAdClosed() {  }
        default void onAdShow() {  }
        default void onRenderFail() {  }
        default void onRenderSuccess() {  }
    }
}
