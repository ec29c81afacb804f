// Stand-in for the Tencent GDT ad SDK, which no registry serves: a plain banner view that reports receive, show and click.
package com.qq.e.ads.banner2;

public class UnifiedBannerView extends android.widget.FrameLayout {
    private com.qq.e.ads.banner2.UnifiedBannerADListener listener;
    public UnifiedBannerView(android.app.Activity activity, java.lang.String posId, com.qq.e.ads.banner2.UnifiedBannerADListener adListener, java.util.Map<java.lang.String,java.lang.String> tags) {
        super(activity);
        listener = adListener;
        setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) { listener.onADClicked(); }
            }
        });
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) { listener.onADExposure(); }
    }
    public UnifiedBannerView(android.content.Context context) { super(context); }
    public UnifiedBannerView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroy() {  }
    /**
     * This stub adds a plain text view and reports receipt at once, never calling onNoAD, unlike
     * the real banner, which fetches its ad over the network.
     */
    public void loadAD() {
        removeAllViews();
        android.widget.TextView title = new android.widget.TextView(getContext());
        title.setText("广告");
        addView(title);
        if (listener != null) { listener.onADReceive(); }
    }
}
