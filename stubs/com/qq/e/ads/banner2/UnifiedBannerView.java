// Stand-in for the Tencent GDT ad SDK, which no registry serves: a plain banner view that reports receive, show and click.
package com.qq.e.ads.banner2;

public class UnifiedBannerView extends android.widget.FrameLayout {
    private com.qq.e.ads.banner2.UnifiedBannerADListener listener;
    public UnifiedBannerView(android.app.Activity p0, java.lang.String p1, com.qq.e.ads.banner2.UnifiedBannerADListener p2, java.util.Map<java.lang.String,java.lang.String> p3) {
        super(p0);
        listener = p2;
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
    public UnifiedBannerView(android.content.Context p0) { super(p0); }
    public UnifiedBannerView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public void loadAD() {
        removeAllViews();
        android.widget.TextView title = new android.widget.TextView(getContext());
        title.setText("广告");
        addView(title);
        if (listener != null) { listener.onADReceive(); }
    }
}
