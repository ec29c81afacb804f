// Stand-in for the Tencent GDT ad SDK, which no registry serves: a plain template ad view that reports render, show and click.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    private com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener listener;
    NativeExpressADView(android.content.Context context, final com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener adListener) {
        super(context);
        listener = adListener;
        android.widget.TextView title = new android.widget.TextView(context);
        title.setText("广告");
        addView(title);
        setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) { listener.onADExposure(this); }
    }
    public NativeExpressADView(android.content.Context context) { super(context); }
    public NativeExpressADView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    /**
     * This stub releases nothing, unlike the real view.
     */
    public void destroy() {  }
    public com.qq.e.comm.pi.AdData getBoundData() { return new com.qq.e.comm.pi.AdData(); }
    /**
     * This stub reports success at once and never calls onRenderFail, unlike the real SDK, which
     * renders the template asynchronously.
     */
    public void render() { if (listener != null) { listener.onRenderSuccess(this); } }
}
