// Stand-in for the Tencent GDT ad SDK, which no registry serves: a plain template ad view that reports render, show and click.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    private com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener listener;
    NativeExpressADView(android.content.Context p0, final com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener p1) {
        super(p0);
        listener = p1;
        android.widget.TextView title = new android.widget.TextView(p0);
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
    public NativeExpressADView(android.content.Context p0) { super(p0); }
    public NativeExpressADView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public com.qq.e.comm.pi.AdData getBoundData() { return new com.qq.e.comm.pi.AdData(); }
    public void render() { if (listener != null) { listener.onRenderSuccess(this); } }
}
